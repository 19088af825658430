package net.minecraft;

// Stand-in for Minecraft's MatrixStack (class_4587): only what this mod uses.
// The matrix maths is JOML's, as in Minecraft; the normal matrix is left out, nothing is lit here.

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    public void method_46416(float x, float y, float z) { // translate
        stack.getLast().field_21327.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) { // scale
        stack.getLast().field_21327.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) { // multiply
        stack.getLast().field_21327.rotate(rotation);
    }

    public void method_22903() { // push
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().field_21327)));
    }

    public void method_22909() { // pop
        if (stack.size() == 1) {
            throw new NoSuchElementException();
        }
        stack.removeLast();
    }

    public class_4587.class_4665 method_23760() { // peek
        return stack.getLast();
    }

    public boolean method_22911() { // isEmpty: every push has been popped
        return stack.size() == 1;
    }

    // Entry (class_4665)
    public static final class class_4665 {
        final Matrix4f field_21327; // positionMatrix

        class_4665(Matrix4f positionMatrix) {
            this.field_21327 = positionMatrix;
        }

        public Matrix4f method_23761() { // getPositionMatrix
            return field_21327;
        }
    }
}
