/*
 * Walks the quotes part of the app against the bundled database. It covers the home lists of
 * categories and authors with their counts, the filtered quotes list, the swipeable pager with
 * favourite, copy and share actions, the favourites screen and the single-quote screen. Helpers
 * start each screen from the intent the previous screen recorded, so extras travel as they would
 * on a device. They also read rows from laid-out RecyclerViews and find the page a ViewPager is
 * showing. The last tests check the database handler's counts and favourite flag directly.
 */
package com.zaldavia.bithdayframes.greetings.songs.wishes;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.zaldavia.bithdayframes.greetings.songs.DataBase.BewafaDataBaseHandler;
import com.zaldavia.bithdayframes.greetings.songs.R;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaMainActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaQuoteActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaQuotesActivity;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaViewpagerActitvity;
import com.zaldavia.bithdayframes.greetings.songs.activity.BewafaViewpagerActitvityfav;
import com.zaldavia.bithdayframes.greetings.songs.activity.FavoriteActivity;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaCategory;
import com.zaldavia.bithdayframes.greetings.songs.model.BewafaQuote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WishesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final BewafaDataBaseHandler db = new BewafaDataBaseHandler(context);

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through resume. Idling the main looper afterwards lets posted
        // work, such as list loading and layout, finish before any rows are read.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent that `from` started, checks that it targets the expected class and
        // launches that class with the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView quotesList(Activity quotes) {
        // The quotes list is taken as the first child of the activity's content root rather than
        // looked up by id.
        return (RecyclerView) ((ViewGroup) quotes.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View row(Activity activity, int list, int position) {
        return row((RecyclerView) activity.findViewById(list), position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    private static String shown(ViewPager pager) {
        // ViewPager keeps neighbouring pages as children, so the current page is the child whose
        // left edge equals the pager's scroll offset. The method returns null when no child is
        // aligned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return text(pager.getChildAt(i), R.id.txtQuote);
            }
        }
        return null;
    }

    private static int favIcon(Menu menu) {
        // Reports which drawable resource the favourite item's icon was created from, so that
        // not_fav and fav can be compared.
        return shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId();
    }

    @Test
    public void homeListsCategoriesAndAuthorsWithCountsAndOpensTheirQuotes() {
        BewafaMainActivity home = start(BewafaMainActivity.class, null);
        ArrayList<BewafaCategory> categories = db.getCategories();
        for (int i = 0; i < categories.size(); i++) {
            View row = row(home, R.id.recycler_categories, i);
            assertEquals(categories.get(i).getName(), text(row, R.id.CatName));
            // Counts are compared as strings, because getCount() is asserted equal to the trimmed
            // text of the counter view.
            assertEquals(categories.get(i).getCount(), text(row, R.id.txtCounter));
        }
        // The row at position 2 carries a visible native ad container, whose title is empty in
        // this run.
        View adRow = row(home, R.id.recycler_categories, 2).findViewById(R.id.nativeads);
        assertEquals(View.VISIBLE, adRow.getVisibility());
        assertEquals("", text(adRow, R.id.native_ad_title));
        ArrayList<BewafaQuote> authors = db.getAuthors();
        for (int i = 0; i < authors.size(); i++) {
            View row = row(home, R.id.recycler_authors, i);
            assertEquals(authors.get(i).getName(), text(row, R.id.txtName));
            assertEquals(authors.get(i).getCount(), text(row, R.id.AuthCounter));
        }
        // The click goes to the card inside the row, not to the row's item view.
        row(home, R.id.recycler_categories, 1).findViewById(R.id.cv_cat_list).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("isCategory", intent.getStringExtra("mode"));
        assertEquals(categories.get(1).getName(), intent.getStringExtra("category"));
        row(home, R.id.recycler_authors, 1).findViewById(R.id.cv_author_list).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals("isAuthor", intent.getStringExtra("mode"));
        assertEquals(authors.get(1).getName(), intent.getStringExtra("name"));
    }

    @Test
    public void quotesListShowsOnlyThatAuthorsQuotesAndOpensThePager() {
        BewafaMainActivity home = start(BewafaMainActivity.class, null);
        row(home, R.id.recycler_authors, 0).findViewById(R.id.cv_author_list).performClick();
        BewafaQuotesActivity quotes = next(home, BewafaQuotesActivity.class);
        RecyclerView list = quotesList(quotes);
        ArrayList<BewafaQuote> expected = db.getQuotesByAuthor(db.getAuthors().get(0).getName());
        // The guard makes sure the author filter really narrows the list. There must be more than
        // one quote, so that row 1 exists, and fewer than all quotes.
        assertTrue(expected.size() > 1 && expected.size() < db.getAllQuotes("").size());
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i).getQuote(), text(row(list, i), R.id.txtQuote));
            assertEquals(expected.get(i).getName(), text(row(list, i), R.id.txtAuthor));
        }
        row(list, 1).performClick();
        BewafaViewpagerActitvity pager = next(quotes, BewafaViewpagerActitvity.class);
        // The pager must open on the tapped position, 1, not on the first page.
        assertEquals(expected.get(1).getQuote(), shown(pager.viewPager));
    }

    @Test
    public void pagerSwipesFavouritesCopiesSharesAndRefreshesTheListOnBack() {
        BewafaMainActivity home = start(BewafaMainActivity.class, null);
        row(home, R.id.recycler_categories, 0).findViewById(R.id.cv_cat_list).performClick();
        BewafaQuotesActivity quotes = next(home, BewafaQuotesActivity.class);
        row(quotesList(quotes), 0).performClick();
        BewafaViewpagerActitvity pager = next(quotes, BewafaViewpagerActitvity.class);
        // The pager pages follow the quotes screen's static imageArry, so the first two entries
        // are the first two pages.
        BewafaQuote first = BewafaQuotesActivity.imageArry.get(0), second = BewafaQuotesActivity.imageArry.get(1);
        assertEquals(first.getQuote(), shown(pager.viewPager));
        assertEquals(R.drawable.not_fav, favIcon(pager.mMenu));

        pager.mMenu.performIdentifierAction(R.id.action_favorite, 0);
        // A new handler reads the flag back from the database, so the assertion checks stored data
        // rather than the in-memory quote.
        assertEquals("1", new BewafaDataBaseHandler(context).getQuote(first.getID()).getFav());
        assertEquals(R.drawable.fav, favIcon(pager.mMenu));
        // The page switch happens without animation, and idling lets the page listener reset the
        // icon to the second quote's own flag.
        pager.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second.getQuote(), shown(pager.viewPager));
        assertEquals(R.drawable.not_fav, favIcon(pager.mMenu));

        pager.mMenu.performIdentifierAction(R.id.copy, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy joins quote and name with "- ", while share below uses "  - " with two spaces.
        assertEquals(second.getQuote() + "- " + second.getName(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.copy_msg), ShadowToast.getTextOfLatestToast());
        pager.mMenu.performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(second.getQuote() + "  - " + second.getName(),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // A one-element array lets the anonymous observer record that the static adapter of the
        // quotes screen was notified when the pager closed.
        final boolean[] refreshed = new boolean[1];
        BewafaQuotesActivity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        pager.onBackPressed();
        assertTrue(refreshed[0] && pager.isFinishing());
    }

    @Test
    public void favouritesWithNoneShowTheNoQuotesTextAndTheBanner() {
        BewafaMainActivity home = start(BewafaMainActivity.class, null);
        home.findViewById(R.id.btn_favorites).performClick();
        FavoriteActivity favorites = next(home, FavoriteActivity.class);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.NoQuotes).getVisibility());
        assertEquals(0, FavoriteActivity.adapter.getItemCount());
        assertTrue(((ViewGroup) favorites.findViewById(R.id.layAdsQuotes)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void unFavouritingInTheFavouritesPagerLeavesTheQuoteOutOnBack() {
        // Quotes 3 and 5 are marked as favourites before launching. The favourites list then has
        // two rows, with quote 5 at position 1.
        for (int id : new int[]{3, 5}) {
            BewafaQuote quote = db.getQuote(id);
            quote.setFav("1");
            db.updateQuote(quote);
        }
        BewafaMainActivity home = start(BewafaMainActivity.class, null);
        home.findViewById(R.id.btn_favorites).performClick();
        FavoriteActivity favorites = next(home, FavoriteActivity.class);
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.recycler_quote_list111);
        assertEquals(View.GONE, favorites.findViewById(R.id.NoQuotes).getVisibility());
        assertEquals(db.getQuote(5).getQuote(), text(row(list, 1), R.id.txtQuote));

        row(list, 1).performClick();
        BewafaViewpagerActitvityfav pager = next(favorites, BewafaViewpagerActitvityfav.class);
        assertEquals(db.getQuote(5).getQuote(), shown(pager.viewPager));
        assertEquals(R.drawable.fav, favIcon(pager.mMenu));
        // Un-favouriting in the pager and going back must reload the list. After idling, only
        // quote 3 remains, now at row 0.
        pager.mMenu.performIdentifierAction(R.id.action_favorite, 0);
        pager.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(db.getQuote(3).getQuote(), text(row(list, 0), R.id.txtQuote));
    }

    @Test
    public void singleQuoteShowsTheQuoteOfTheGivenId() {
        BewafaQuoteActivity activity = start(BewafaQuoteActivity.class,
                new Intent(context, BewafaQuoteActivity.class).putExtra("id", 7));
        View screen = activity.findViewById(android.R.id.content);
        assertEquals(db.getQuote(7).getQuote(), text(screen, R.id.txtQuote));
        assertEquals(db.getQuote(7).getName(), text(screen, R.id.txtAuthor));
    }

    @Test
    public void countsMatchTheQuotesOfEachCategoryAndAuthor() {
        // Every category count and every author count must match the size of its own query. Their
        // sums must also equal the total number of quotes.
        int total = db.getAllQuotes("").size(), byCategory = 0, byAuthor = 0;
        for (BewafaCategory category : db.getCategories()) {
            assertEquals(category.getCount(), "" + db.getQuotesByCategory(category.getName()).size());
            byCategory += Integer.parseInt(category.getCount());
        }
        for (BewafaQuote author : db.getAuthors()) {
            assertEquals(author.getCount(), "" + db.getQuotesByAuthor(author.getName()).size());
            byAuthor += Integer.parseInt(author.getCount());
        }
        // At least nine quotes and more than one category and author are needed, because other
        // tests open quote 9 and row 1 of each list.
        assertTrue(total >= 9 && db.getCategories().size() > 1 && db.getAuthors().size() > 1);
        assertEquals(total, byCategory);
        assertEquals(total, byAuthor);
    }

    @Test
    public void theFavouriteFlagIsStoredAndClearedAndFavouritesFollowIt() {
        // The bundled data starts with no favourites, and the favourites tests depend on that.
        assertTrue(db.getFavorites().isEmpty());
        BewafaQuote quote = db.getQuote(2);
        quote.setFav("1");
        db.updateQuote(quote);
        // A new handler instance shows that the flag was written to the database, not kept in the
        // handler that updated it.
        BewafaDataBaseHandler fresh = new BewafaDataBaseHandler(context);
        assertEquals("1", fresh.getQuote(2).getFav());
        assertEquals(2, fresh.getFavorites().get(0).getID());
        assertEquals(1, fresh.getFavorites().size());
        // Setting the flag back to "0" through the other handler must empty the favourites again.
        quote.setFav("0");
        fresh.updateQuote(quote);
        assertTrue(new BewafaDataBaseHandler(context).getFavorites().isEmpty());
    }
}
