/*
 * An HtmlOption that carries an indent width in pixels.
 */
package text.html

import androidx.annotation.Px

class IndentHtmlOption(@param:Px internal val indentPx: Int) : HtmlOption
