// Stand-in for the TopOn ad SDK's ad error (obfuscated, not served).
package f.b.d.c;

public class p {
}
