/*
 * Inflates the login layout and looks up each required child view by id, building a
 * LoginFragmentBinding only when every one is found. The lookups run in a fixed order, each nested
 * inside the previous null check. The shared id variable follows the view being sought, so after
 * the first miss control falls through to the end, and the exception names that id. The root view
 * is cast to TapSafeFrameLayout and passed as both the binding root and flContainer. The object is
 * itself a function value, so it can be passed wherever a (LayoutInflater, ViewGroup?, Boolean)
 * inflater is expected.
 */
package sg.com.brilalor.spservices.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Space
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import app.databinding.LoginFragmentBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.MaintenanceBannerCard
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.TapSafeFrameLayout

internal object LoginFragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LoginFragmentBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LoginFragmentBinding {
        // Inflating with attachToRoot false returns the layout's own top view, which the later
        // cast to TapSafeFrameLayout relies on. A non-null parent only supplies layout parameters
        // here.
        val root = inflater.inflate(R.layout.fragment_login, parent, false)
        // Holds the id of the view being looked up, reported if it is missing
        var id = R.id.buttonFingerprint
        // findChildViewById searches the descendants of root. A null result skips every later
        // lookup and leaves id at this button's id for the error message. The typed declaration
        // also means a view of a different class fails with a cast error rather than the
        // missing-view exception.
        val buttonFingerprint: OmegaCenterIconButton? = ViewBindings.findChildViewById(root, id)
        if (buttonFingerprint != null) {
            // Each id is assigned just before its lookup, so a failed lookup leaves id holding
            // that view's id. For example, if buttonLogin is absent, id stays at R.id.buttonLogin
            // when control reaches the throw.
            id = R.id.buttonLogin
            val buttonLogin: SpButton? = ViewBindings.findChildViewById(root, id)
            if (buttonLogin != null) {
                id = R.id.buttonSignUp
                val buttonSignUp: SpButton? = ViewBindings.findChildViewById(root, id)
                if (buttonSignUp != null) {
                    id = R.id.containerLogin
                    val containerLogin: ScrollView? = ViewBindings.findChildViewById(root, id)
                    if (containerLogin != null) {
                        id = R.id.editTextPassword
                        val editTextPassword: TextInputEditText? =
                            ViewBindings.findChildViewById(root, id)
                        if (editTextPassword != null) {
                            id = R.id.editTextUsername
                            val editTextUsername: AppCompatEditText? =
                                ViewBindings.findChildViewById(root, id)
                            if (editTextUsername != null) {
                                // The cast is unchecked, so the layout's top element must be a
                                // TapSafeFrameLayout. Otherwise this throws ClassCastException
                                // before the remaining lookups run.
                                val rootView = root as TapSafeFrameLayout
                                // flContainer is the same object as rootView, so the binding
                                // exposes the root under both names.
                                val flContainer = rootView
                                id = R.id.maintenanceCard
                                val maintenanceCard: MaintenanceBannerCard? =
                                    ViewBindings.findChildViewById(root, id)
                                // The maintenance banner is required like every other view here.
                                // If it is absent, the whole inflation fails even when all the
                                // other views are present.
                                if (maintenanceCard != null) {
                                    id = R.id.progressBar
                                    val progressBar: ProgressBar? =
                                        ViewBindings.findChildViewById(root, id)
                                    if (progressBar != null) {
                                        id = R.id.textViewEmailError
                                        val textViewEmailError: SpTextView? =
                                            ViewBindings.findChildViewById(root, id)
                                        if (textViewEmailError != null) {
                                            id = R.id.textViewForgotEmail
                                            val textViewForgotEmail: SpTextView? =
                                                ViewBindings.findChildViewById(root, id)
                                            if (textViewForgotEmail != null) {
                                                id = R.id.textViewForgotPassword
                                                val textViewForgotPassword: SpTextView? =
                                                    ViewBindings.findChildViewById(root, id)
                                                if (textViewForgotPassword != null) {
                                                    id = R.id.textViewUserNameLabel
                                                    val textViewUserNameLabel: SpTextView? =
                                                        ViewBindings.findChildViewById(root, id)
                                                    if (textViewUserNameLabel != null) {
                                                        id = R.id.viewButtonSeparator
                                                        val viewButtonSeparator: Space? =
                                                            ViewBindings.findChildViewById(
                                                                root,
                                                                id
                                                            )
                                                        if (viewButtonSeparator != null) {
                                                            id = R.id.viewDivider
                                                            val viewDivider: View? =
                                                                ViewBindings.findChildViewById(
                                                                    root,
                                                                    id
                                                                )
                                                            // Only when all fourteen child lookups are non-null
                                                            // is a binding returned. The arguments are
                                                            // positional, so their order must follow the
                                                            // constructor's parameters.
                                                            if (viewDivider != null) {
                                                                return LoginFragmentBinding(
                                                                    rootView,
                                                                    buttonFingerprint,
                                                                    buttonLogin,
                                                                    buttonSignUp,
                                                                    containerLogin,
                                                                    editTextPassword,
                                                                    editTextUsername,
                                                                    flContainer,
                                                                    maintenanceCard,
                                                                    progressBar,
                                                                    textViewEmailError,
                                                                    textViewForgotEmail,
                                                                    textViewForgotPassword,
                                                                    textViewUserNameLabel,
                                                                    viewButtonSeparator,
                                                                    viewDivider
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the last assigned id
        // into its resource name, for example the buttonLogin entry when that button is missing.
        val missingId = root.getResources().getResourceName(id)
        // The message carries the resource name, so a layout mismatch can be traced to the exact
        // view that is missing.
        throw NullPointerException("Missing required view with ID: ${missingId}")
    }
}
