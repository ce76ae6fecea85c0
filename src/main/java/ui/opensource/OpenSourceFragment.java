/*
 * Shows a card list for an open-source item passed in the fragment arguments. onCreateView stores
 * the item in the view model and, only when the item is present, wires a list model to a card
 * adapter and feeds it one license entry. onViewCreated, which runs after it, then starts the
 * model's load task. onDestroyView cancels that task and detaches it.
 */
package ui.opensource;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import sg.com.brilalor.spservices.R;

import licenses.OpenSourceItem;
import licenses.OpenSourceLoader;
import licenses.OpenSourceModel;

import entries.OpenSourceLicense;

import adapters.CardAdapter;
import adapters.CardItem;

import holders.CardHolder;

import lists.ListModel;
import lists.ListSource;

public class OpenSourceFragment extends Fragment {

  public OpenSourceModel viewModel = new OpenSourceModel();

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Without arguments or a data entry, item stays null on a new model, which skips list setup
      // here and the load task in onViewCreated.
      viewModel.item = (OpenSourceItem) arguments.getSerializable("data");
    }

    View view = inflater.inflate(R.layout.fragment_opensource, container, false);
    OpenSourceLoader.getInstance();

    RecyclerView cardListView;
    // The layout root may itself be the list, so the root is checked before searching its
    // children.
    if (view.getId() == R.id.cardListView) {
      cardListView = (RecyclerView) view;
    } else {
      cardListView = view.findViewById(R.id.cardListView);
    }
    cardListView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), RecyclerView.VERTICAL, false));
    OpenSourceLoader.getInstance();
    cardListView.setItemAnimator(new DefaultItemAnimator());
    if (viewModel.item != null) {
      ListModel lm = new ListModel<>();
      viewModel.listModel = lm;
      CardAdapter adapter = new CardAdapter<>();
      // The list model takes the adapter's first slot, and both are linked to each other before
      // the cards are created.
      adapter.items.add(0, lm);
      CardHolder holder = lm.holder;
      if (holder instanceof CardHolder) {
        holder.adapter = adapter;
      }
      lm.adapter = adapter;
      lm.setCards(lm.createCards());
      // Give every item its position in the adapter
      for (int i = 0; i < adapter.items.size(); i++) {
        ((CardItem) adapter.items.get(i)).setIndex(i);
      }
      adapter.refresh();
      cardListView.setAdapter(adapter);

      // Load our cards
      ListSource source = viewModel.listModel;
      // Supplies a single license entry as the list's data.
      source.setItems(Arrays.asList(new Object[] {new OpenSourceLicense()}));
    }

    OpenSourceLoader.getInstance();

    return view;
  }

  @Override
  public void onDestroyView() {
    // Cancelling with interrupt and clearing the callback detaches the task from this view.
    // Nulling the field lets the next onViewCreated start a fresh task.
    AsyncTask task = viewModel.loadTask;
    if (task != null) {
      task.cancel(true);
      viewModel.loadTask.callback = null;
      viewModel.loadTask = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (view.getContext() != null && viewModel.item != null) {
      OpenSourceModel.LoadTask task = viewModel.loadTask =
          viewModel.new LoadTask(view.getContext().getApplicationContext());
      task.execute(new String[0]);
    }
  }
}
