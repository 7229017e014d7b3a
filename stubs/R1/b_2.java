// Stand-in for a minified internal of material: the checkable item a change is reported for (kept lambda, no job reaches it).
package R1;

public class b_2 {
}
