// Stand-in for the TopOn ad SDK's splash settings (obfuscated, not served).
package f.b.d.c;

public class k_2 {
    public final int timeoutMillis;

    public k_2(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
