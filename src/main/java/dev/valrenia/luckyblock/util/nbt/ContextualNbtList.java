package dev.valrenia.luckyblock.util.nbt;

import dev.valrenia.luckyblock.outcome.Outcome;

import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.jetbrains.annotations.Nullable;

/**
 * List tag that carries the context of the compound it was read from.
 */
public class ContextualNbtList extends class_2499 {
    /**
     * Null until setContext, or copyFrom with a contextual source, sets it.
     */
    @Nullable
    private Outcome.Context context;

    public void setContext(@Nullable Outcome.Context context) {
        this.context = context;
    }

    @Nullable
    public Outcome.Context getContext() {
        return context;
    }

    // takes over the source's context when it is contextual too
    public ContextualNbtList copyFrom(class_2499 source) {
        if (source instanceof ContextualNbtList contextual) {
            setContext(contextual.getContext());
        }
        // Each element is copied with method_10707 and appended after what the list already holds.
        // A plain source leaves the current context unchanged.
        for (class_2520 element : source) {
            add(element.method_10707());
        }
        return this;
    }
}
