/*
 * Shows the what's-new layout and reports the two user actions to the host activity through
 * NewsFragmentListener. onAttach takes the host as the listener. onCreateView reads the stored
 * tutorial and wires the discover button to its first news item, or hides the button when there is
 * none.
 */
package it.renriza.vodafonelean.whatsup.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.tutorial.Tutorial;
import it.renriza.vodafonelean.util.ViewUtils;

/**
 * The what's-new page: shows the current tutorial's first news item and hands its button and the
 * close icon on to the hosting activity.
 */
public class NewsFragment extends Fragment {

    public interface NewsFragmentListener {
        void onNewsSelected(Tutorial.News news);

        void onCloseRequested();
    }

    private NewsFragmentListener listener;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // NewsFragmentListener; onAttach runs before onCreateView, so the click handlers find the
        // field set.
        listener = (NewsFragmentListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        Tutorial tutorial = ViewUtils.getTutorial(getContext());
        List<Tutorial.News> news = tutorial != null ? tutorial.getNews() : null;
        View discover = view.findViewById(R.id.discover);
        // A null tutorial, a null list and an empty list all hide the button, so news.get(0) is
        // reached only when the list has at least one item.
        if (news == null || news.isEmpty()) {
            discover.setVisibility(View.GONE);
        } else {
            discover.setOnClickListener(v -> listener.onNewsSelected(news.get(0)));
        }
        view.findViewById(R.id.close_button).setOnClickListener(v -> listener.onCloseRequested());
        return view;
    }
}
