// Stand-in for a minified internal of material's carousel, one keyline (kept lambda, no job reaches it).
package J1;

public class f_2 {
}
