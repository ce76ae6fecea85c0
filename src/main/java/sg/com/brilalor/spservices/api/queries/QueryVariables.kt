/*
 * Memberless marker interface implemented by each variables wrapper, giving them one shared type.
 */
package sg.com.brilalor.spservices.api.queries

interface QueryVariables
