/*
 * Lists the news in the chosen language, with the title over a line holding the date and the body.
 * Tapping an item that has images opens ImageViewer on the URL of its first image.
 */
package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.lib.ImageViewer;
import eu.welvilio.cazagipuzkoa.lib.content.NewsResult;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

/**
 * The news; tapping one with an image shows its first image.
 */
public class NoticiasFragment extends ServiceListFragment<NewsResult> {
    @Override
    protected void load(String language) {
        ServiceFactory.getNewsService().getNews(language, this);
    }

    @Override
    protected void bind(TextView title, TextView text, NewsResult news) {
        title.setText(news.title);
        // The date and the body share the second text view, separated by a newline.
        text.setText(news.date + "\n" + news.body);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        NewsResult news = mAdapter.getItem(position);
        // A tapped item whose images are null or empty does nothing; CalendarTest checks that its
        // second news row starts no activity.
        if (news.images != null && !news.images.isEmpty()) {
            startActivity(new Intent(getActivity(), ImageViewer.class).putExtra("url", news.images.get(0).url));
        }
    }
}
