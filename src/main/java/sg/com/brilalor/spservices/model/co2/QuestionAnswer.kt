/*
 * Pairs a question with its answer strings; it is shown and enabled by default.
 */
package sg.com.brilalor.spservices.model.co2

data class QuestionAnswer(val question: Question,
                          val answers: List<String>,
                          val isShow: Boolean = true,
                          val disable: Boolean = false)
