/*
 * Declares an empty marker interface; implementing it adds only a shared type.
 */
package sg.com.brilalor.spservices.api.queries

interface QueryData
