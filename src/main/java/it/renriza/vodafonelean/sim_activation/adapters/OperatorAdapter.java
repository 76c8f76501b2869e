/*
 * Shows operators as RecyclerView rows and narrows them by a prefix typed by the user. The
 * constructor keeps the caller's list as the full set and shows a copy of it. filter rebuilds the
 * shown set, and each bound row carries its model as the view tag, so a tap hands that model to
 * the listener.
 */
package it.renriza.vodafonelean.sim_activation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;

import java.util.ArrayList;

/**
 * This is the logic for the MNP/OLO operators cards. Each card represent an operator. {@link OloOperatorModel}
 */
public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder> {

    private ArrayList<OloOperatorModel> models;
    /**
     * The rows actually shown; always a separate list from models, so clearing it never empties
     * the full set.
     */
    private ArrayList<OloOperatorModel> filteredModels;

    private OperatorClickListener listener;


    public interface OperatorClickListener {
        void onOperatorClicked(OloOperatorModel operator);
    }

    public OperatorAdapter(ArrayList<OloOperatorModel> models, OperatorClickListener listener) {
        this.models = models;
        this.filteredModels = new ArrayList<>(models);
        this.listener = listener;
    }

    private void onItemClicked(View v){
        listener.onOperatorClicked((OloOperatorModel)v.getTag());
    }

    @Override
    public int getItemCount() {
        return filteredModels.size();
    }

    /**
     * An empty filter restores a copy of every model. Otherwise a model is kept when its
     * uppercased description starts with the uppercased filter, so "vo" keeps "Volt" but not
     * "Evo". The clear is announced before the per-row inserts.
     */
    public void filter(String filter) {
        if (filter.isEmpty()) {
            filteredModels = new ArrayList<>(models);
            notifyDataSetChanged();
        } else {
            filteredModels.clear();
            notifyDataSetChanged();
            for (OloOperatorModel model : models) {
                if (model.getDescription().toUpperCase().startsWith(filter.toUpperCase())) {
                    filteredModels.add(model);
                    notifyItemInserted(filteredModels.size() - 1);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(OperatorViewHolder holder, int position) {
        holder.label.setText(filteredModels.get(position).getDescription());
        // onItemClicked reads this tag back, so a click reports the model bound to that row.
        holder.itemView.setTag(filteredModels.get(position));
        holder.itemView.setOnClickListener(this::onItemClicked);
    }

    @Override
    public OperatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recyclerview_item_operator_selection, parent, false);
        return new OperatorViewHolder(view);
    }

    static class OperatorViewHolder extends RecyclerView.ViewHolder{
        final TextView label;

        OperatorViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.operator_selection_item);
        }
    }
}
