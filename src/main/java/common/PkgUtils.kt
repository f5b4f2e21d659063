/*
 * Declares an empty PkgUtils class that has no members or behaviour.
 */
package common

class PkgUtils {
}
