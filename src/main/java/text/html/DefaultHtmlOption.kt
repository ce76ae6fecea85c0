/*
 * An HtmlOption that carries no settings of its own.
 */
package text.html

class DefaultHtmlOption : HtmlOption
