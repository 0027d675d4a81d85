// Stand-in for the TopOn ad SDK's splash listener (obfuscated, not served).
package f.b.j.d;

public interface b {
    void onAdLoaded();

    void c(f.b.d.c.p adError);

    void b(f.b.d.c.b entity);

    void a(f.b.d.c.b entity);

    void d(f.b.d.c.b entity);

    void onAdTick(long millis);
}
