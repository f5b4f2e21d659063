// Stand-in for the navigation engine SDK's CalcOptions (handed on only).
package routecalc;

public class CalcOptions {
}
