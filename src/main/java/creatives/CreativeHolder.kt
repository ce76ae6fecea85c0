package creatives

import sg.com.brilalor.spservices.R

/**
 * A status chip's look: its text, text colour and background colour (colour resources).
 * The defaults show an empty grey chip.
 */
data class CreativeHolder(
    val text: String = "",
    val textColor: Int = R.color.grey400,
    val backgroundColor: Int = R.color.light_blue
)
