/*
 * Maps each survey question's type to a row layout and view holder, and binds questions by
 * position. getItemViewType returns the question's type, onCreateViewHolder inflates the matching
 * layout, checks that each required child view exists and wraps them in a binding for the holder,
 * and onBindViewHolder hands the question to that holder. Every holder receives the same
 * SurveyListener, through which answers leave the list. Types 4 and 6 share one holder, and a null
 * or unknown type gets a LoadingViewHolder.
 */
package persona.survey.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintImagesBinding
import app.databinding.QuizSingleSelectItemBinding
import app.databinding.RowItemBinding
import app.databinding.ShapeLayoutBinding
import app.ui.items.BaseViewHolder
import app.ui.items.LoadingViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton
import sg.com.brilalor.spservices.widget.SpNumberPicker
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Takes the listener once and passes it to every holder it creates; the adapter itself never calls
 * any listener method.
 */
class SurveyAdapter(val listener: SurveyListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A plain property with no custom setter: assigning a new list does not notify the adapter by
     * itself.
     */
    var items: List<PersonaSurvey.Questions.Question> = ArrayList()

    /**
     * Counts only questions; a loading row appears only in place of a question whose type is
     * unmatched.
     */
    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // A null type becomes 0, which onCreateViewHolder does not match, so such a question is
        // shown with a LoadingViewHolder; e.g. type 3 selects the multi-select row, type null the
        // loading row.
        return items[position].type ?: 0
    }

    /**
     * Every holder is cast to BaseViewHolder, so a holder of any other type makes binding its
     * position throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(items[position])
    }

    // Inflates the layout for the question type and fails fast when a required child view is missing
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 is the two-option gender row, 2 the rating row with five toggles, 3 the
        // multi-select row, 4 and 6 the text row, 5 the counter row; all other values, including
        // 0, fall to the loading row.
        return when (viewType) {
            1 -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the layout params from the XML apply.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_gender, parent, false)

                // Lookups run in a fixed order and stop at the first missing view, so the
                // exception names only that view and the later ones are never checked.
                val picker = ViewBindings.findChildViewById<OmegaCenterIconButton>(view, R.id.omegaButton1)
                if (picker != null) {
                    val picker2 = ViewBindings.findChildViewById<OmegaCenterIconButton>(view, R.id.omegaButton2)
                    if (picker2 != null) {
                        val title = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                        if (title != null) {
                            // The root is cast to ConstraintLayout, so the gender layout's root
                            // must be one or this throws ClassCastException; GenderViewHolder then
                            // casts two of the binding's views to OmegaCenterIconButton and one to
                            // SpTextView.
                            val binding = ShapeLayoutBinding(view as ConstraintLayout, picker,
                                    picker2,
                                    title)
                            GenderViewHolder(binding, listener as SurveyListener) as RecyclerView.ViewHolder
                        } else {
                            // getResourceName turns the integer ID into its full resource name, so
                            // the message names the view rather than a number.
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewTitle)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.omegaButton2)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.omegaButton1)}")
                }
            }
            2 -> {
                // The rating row needs three SpTextView labels, a title and five ToggleButtons,
                // looked up in that order.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_rating, parent, false)
                val btnPicker1 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewNeutral)
                if (btnPicker1 != null) {
                    val btnPicker2 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewStronglyAgree)
                    if (btnPicker2 != null) {
                        val btnPicker3 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewStronglyDisagree)
                        if (btnPicker3 != null) {
                            val numPicker1 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                            if (numPicker1 != null) {
                                val numPicker2 = ViewBindings.findChildViewById<ToggleButton>(view, R.id.toggleButton1)
                                if (numPicker2 != null) {
                                    val numPicker3 = ViewBindings.findChildViewById<ToggleButton>(view, R.id.toggleButton2)
                                    if (numPicker3 != null) {
                                        val numPicker4 = ViewBindings.findChildViewById<ToggleButton>(view, R.id.toggleButton3)
                                        if (numPicker4 != null) {
                                            val numPicker5 = ViewBindings.findChildViewById<ToggleButton>(view, R.id.toggleButton4)
                                            if (numPicker5 != null) {
                                                val numPicker6 = ViewBindings.findChildViewById<ToggleButton>(view, R.id.toggleButton5)
                                                if (numPicker6 != null) {
                                                    // The views are passed to the binding in lookup
                                                    // order, the five toggles last.
                                                    val binding = ConstraintImagesBinding(view as ConstraintLayout, btnPicker1, btnPicker2, btnPicker3, numPicker1, numPicker2, numPicker3, numPicker4, numPicker5, numPicker6)
                                                    ToggleQuestionViewHolder(binding, listener as SurveyListener)
                                                } else {
                                                    // Example: if toggleButton4 is present but
                                                    // toggleButton5 is missing, this is the message
                                                    // thrown, after all nine earlier lookups succeeded.
                                                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toggleButton5)}")
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toggleButton4)}")
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toggleButton3)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toggleButton2)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toggleButton1)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewTitle)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewStronglyDisagree)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewStronglyAgree)}")
                    }
                } else {
                    // Reached when textViewNeutral, the first view checked, is missing; none of
                    // the other nine lookups have run yet.
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewNeutral)}")
                }
            }
            3 -> {
                // The multi-select row needs a CheckBox, a description, four choice views and a
                // title, with a LinearLayout root.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_multi_select, parent, false)
                val btnPicker1 = ViewBindings.findChildViewById<CheckBox>(view, R.id.checkBox)
                if (btnPicker1 != null) {
                    val btnPicker2 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewDesc)
                    if (btnPicker2 != null) {
                        val btnPicker3 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSelect1)
                        if (btnPicker3 != null) {
                            val numPicker1 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSelect2)
                            if (numPicker1 != null) {
                                val numPicker2 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSelect3)
                                if (numPicker2 != null) {
                                    val numPicker3 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSelect4)
                                    if (numPicker3 != null) {
                                        val btnPicker4 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                                        if (btnPicker4 != null) {
                                            // MultiSelectViewHolder casts primaryView to CheckBox
                                            // and four other fields to SpTextView, so the views
                                            // must reach those fields with matching types or its
                                            // constructor throws ClassCastException.
                                            val binding = RowItemBinding(view as LinearLayout, btnPicker1, btnPicker2, btnPicker3, numPicker1, numPicker2, numPicker3, btnPicker4)
                                            MultiSelectViewHolder(binding, listener as SurveyListener)
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewTitle)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSelect4)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSelect3)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSelect2)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSelect1)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewDesc)}")
                    }
                } else {
                    // The checkbox is looked up first, so a layout missing it reports checkBox
                    // even if other views are absent too.
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.checkBox)}")
                }
            }
            4 -> {
                // The generated inflate runs the required-view checks itself, so no lookups are
                // spelled out for this row.
                val binding = QuizSingleSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextQuestionViewHolder(binding, listener as SurveyListener)
            }
            5 -> {
                // The counter row reuses RowItemBinding with three SpNumberPicker views and four
                // SpTextView labels, the title last, over a LinearLayout root.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_counter, parent, false)
                val btnPicker1 = ViewBindings.findChildViewById<SpNumberPicker>(view, R.id.numberPickerAdult)
                if (btnPicker1 != null) {
                    val btnPicker2 = ViewBindings.findChildViewById<SpNumberPicker>(view, R.id.numberPickerElderly)
                    if (btnPicker2 != null) {
                        val btnPicker3 = ViewBindings.findChildViewById<SpNumberPicker>(view, R.id.numberPickerKids)
                        if (btnPicker3 != null) {
                            val numPicker1 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCountName1)
                            if (numPicker1 != null) {
                                val numPicker2 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCountName2)
                                if (numPicker2 != null) {
                                    val numPicker3 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewCountName3)
                                    if (numPicker3 != null) {
                                        val btnPicker4 = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                                        if (btnPicker4 != null) {
                                            // Same argument shape as the multi-select row: the
                                            // three pickers take the slots where that row passes
                                            // the checkbox, description and first choice.
                                            val binding = RowItemBinding(view as LinearLayout, btnPicker1, btnPicker2, btnPicker3, numPicker1, numPicker2, numPicker3, btnPicker4)
                                            PersonaQuestionViewHolder(binding, listener as SurveyListener)
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewTitle)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewCountName3)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewCountName2)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textViewCountName1)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.numberPickerKids)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.numberPickerElderly)}")
                    }
                } else {
                    // numberPickerAdult is the first lookup, so its absence is reported before any
                    // other missing counter view.
                    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.numberPickerAdult)}")
                }
            }
            6 -> {
                // Type 6 builds exactly what type 4 builds, so both types share the text row's
                // layout and holder.
                val binding = QuizSingleSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextQuestionViewHolder(binding, listener as SurveyListener)
            }
            else -> LoadingViewHolder(parent.context)
        }
    }

    /**
     * Callbacks the holders use to report answers; each holder receives the listener given to this
     * adapter.
     */
    interface SurveyListener {
        fun selectSingleSelect(question: PersonaSurvey.Questions.Question, title: TextView)
        /**
         * Unlike the others this takes a String id instead of the question, with the answer as a
         * map.
         */
        fun selectRating(id: String, rating: Map<String, String>)
        fun selectCounter(question: PersonaSurvey.Questions.Question, max: Int, min: Int)
        /**
         * view1 and view2 are the pair of choice views that index belongs to in
         * MultiSelectViewHolder: indices 0 and 1 share one pair, 2 and 3 the other.
         */
        fun selectMultiSelect(question: PersonaSurvey.Questions.Question, view1: TextView, view2: TextView, index: Int)
        fun selectMultiSelectCheckbox(question: PersonaSurvey.Questions.Question, checkbox: CheckBox)
        /**
         * GenderViewHolder passes a map holding exactly one answerKey to answerValue entry, and
         * the same map object on every call.
         */
        fun selectGender(question: PersonaSurvey.Questions.Question, gender: Map<String, String>)
        fun selectBirthYear(question: PersonaSurvey.Questions.Question, title: TextView)
    }
}
