/*
 * Lists the four creative kinds, each with a matching type string.
 */
package sg.com.brilalor.spservices.model

enum class CreativeType(val type: String) {
    IMAGE(type = "IMAGE"),
    QUIZ(type = "QUIZ"),
    VIDEO(type = "VIDEO"),
    TEXT(type = "TEXT")
}
