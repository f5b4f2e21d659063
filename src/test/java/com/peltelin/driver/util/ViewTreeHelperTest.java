/*
 * Builds a small view tree under a FrameLayout and checks ViewTreeHelper in two ways: lookup by
 * exact class, and the box-drawing dump that printTree writes to standard output.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeHelperTest {

    @Test
    public void findsTheExactClassAndDrawsTheTree() {
        Context c = RuntimeEnvironment.getApplication();
        // The root holds column, with a TextView and a plain View, and after it the button. The
        // dump below lists each parent's children with the last added first.
        FrameLayout root = new FrameLayout(c);
        LinearLayout column = new LinearLayout(c);
        TextView text = new TextView(c);
        Button button = new Button(c);
        column.addView(text);
        column.addView(new View(c));
        root.addView(column);
        root.addView(button);
        ViewTreeHelper helper = new ViewTreeHelper(root);
        // Button is a TextView, but only the exact class matches.
        assertSame(text, helper.findView(TextView.class));
        assertSame(button, helper.findView(Button.class));
        // No view of the class gives null, and a null root is rejected when the helper is built.
        assertNull(helper.findView(android.widget.ImageView.class));
        assertThrows(IllegalArgumentException.class, () -> new ViewTreeHelper(null));

        // printTree writes to System.out, so that stream is swapped for a buffer and always put
        // back in finally, even if printing throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            helper.printTree();
        } finally {
            System.setOut(out);
        }
        // The last line of each level uses └──, the others ├──, and nested rows are indented four
        // columns. Line separators are made \n so the text compares the same on any platform.
        assertEquals("FrameLayout\n"
                + "├── Button\n"
                + "└── LinearLayout\n"
                + "    ├── View\n"
                + "    └── TextView\n", buf.toString().replace(System.lineSeparator(), "\n"));
    }
}
