/*
 * Declares one operation that maps a String name to an Object.
 */
package unnamed;

interface Lookup {
    Object lookup(String name);
}
