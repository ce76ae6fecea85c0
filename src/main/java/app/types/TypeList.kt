/*
 * An ArrayList of BaseViewModel2 elements that can also be passed wherever a TypeArgumentList is
 * expected.
 */
package app.types

internal class TypeList(initialCapacity: Int) : ArrayList<BaseViewModel2>(initialCapacity),
    TypeArgumentList
