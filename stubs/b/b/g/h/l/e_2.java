// Stand-in for xUtils' @Table annotation (obfuscated name): the table an entity class is stored in.
package b.b.g.h.l;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface e_2 {
    String name();
}
