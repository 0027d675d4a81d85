// Stand-in for the TopOn ad SDK's ad info (obfuscated, not served).
package f.b.d.c;

public class b {
}
