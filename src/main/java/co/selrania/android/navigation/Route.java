package co.selrania.android.navigation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define routes in destination objects.
 *
 * Add this annotation to a method that lets your app navigate to a destination.
 * The method has to return a boolean value. true indicates, that the destination could be
 * successfully opened. In this case, the invoked method has to set up the destination with all
 * components and services needed. false indicates, that the method was not able to open the
 * destination and no component was set up.
 * A single method can have multiple routes pointing to it. Parameters embedded in the route
 * pattern as parts of a url will be passed as strings to the method, in the order they appear in
 * the route.
 *
 * <pre>
 * <code>@Route(url = "http://myapp.example/session/{token}")
 * public boolean openSession(String token) {
 *     // ...
 * }
 * </code>
 * </pre>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    /** A simple string describing the method. Mainly used for overview APIs. */
    String name() default "";
    /** One or many routes defining the url to the destination component. */
    String[] url() default { };
}
