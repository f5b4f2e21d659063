// Stand-in for Wire 1.x's field mark (wire-runtime 1.x is not served): the field number of a
// message field, by which Wire reads it from the protobuf wire format.
package com.squareup.wire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoField {
    /**
     * Wire 1.x's ProtoField also declares the field's type and label; this stub declares only the
     * tag.
     */
    int tag();
}
