/*
 * Lets a card binder work only with its view binding. onCreateViewHolder wraps the binding from
 * createCardHolder in a CardHolder, and onBindViewHolder unwraps it and passes it to bindCard. The
 * binding is stored in the holder, so it stays with the recycled view.
 */
package binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Multitype binder for a card built from a view binding: subclasses create the binding and bind an
 * item into it.
 */
public abstract class BaseCardBinder<T, VB extends ViewBinding> extends ItemViewBinder<T, BaseCardBinder.CardHolder> {

    public abstract VB createCardHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    public abstract void bindCard(@NonNull VB binding, @NonNull T item);

    @NonNull
    @Override
    protected CardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CardHolder(createCardHolder(inflater, parent));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull CardHolder holder, @NonNull T item) {
        // The cast holds because every holder this binder receives was made in onCreateViewHolder
        // from the VB that createCardHolder returned.
        bindCard((VB) holder.getBinding(), item);
    }

    /**
     * Holds a card's binding; its item view is the binding's root.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        /**
         * Kept as the base ViewBinding type so one holder class serves every VB; the binder casts
         * it back when binding.
         */
        private final ViewBinding binding;

        public CardHolder(@NonNull ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewBinding getBinding() {
            return binding;
        }
    }
}
