/*
 * Class-level marker that names a ViewModel class, kept at runtime for reflection and inherited by
 * subclasses of an annotated class.
 */
package sg.com.brilalor.spservices.fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import androidx.lifecycle.ViewModel;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BindViewModel {
    Class<? extends ViewModel> value();
}
