/*
 * Dialog that lists learning items and moves the learning screen to the one the user taps.
 * setSource must be called before the dialog is attached, because the adapter is built from the
 * fragment's current item and both click handlers call back into that fragment. onCreate finds the
 * views; onAttachedToWindow then picks an adapter by saved level, wires the cancel button, applies
 * the theme and loads the rows. The title shows a loading text until loadData replaces it with the
 * row count.
 */
package lib.lannovik.learning.contentlist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.lannovik.ItemNavigator;
import lib.lannovik.R;
import lib.lannovik.ThemeHelper;
import lib.wordbit.TranslucentDialog;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.CategoryRepository;
import lib.lannovik.learning.LearningFragment;

import unnamed.AccountHolder;
import unnamed.RatingPolicy;

public class ContentListDialog extends TranslucentDialog {

	private ContentAdapter adapter;
	
	private LinearLayout layoutTitle;
	private TextView titleText;
	private RecyclerView contentList;
	private Button cancelButton;
	private LearningFragment learningFragment;
	/**
	 * Holds the saved level read in initialize; -1 before that.
	 */
	private int adapterType = -1;
	private CategoryItem2 currentItem;

	private void applyTheme() {
		// title
		layoutTitle.setBackgroundColor(ThemeHelper.getNorColor());
		
		// button
		ThemeHelper.applyDefaultDialogButtonStyle(cancelButton);
	}

	// Create an adapter for a particular type
	private void setupAdapter() {
		if (contentList instanceof RecyclerView) {
			// When the saved level equals the category type, rows are category items; any other
			// level uses the cached level list.
			if (adapterType == AccountHolder.CategoryTypes.instance.getCategoryType()) {
				adapter = new CategoryItemAdapter(currentItem, new ContentAdapter.ItemClickListener() {
	
				    @Override
				    public void onItemClick(int categoryId, int itemId) {
				    	// The tapped item becomes current before the fragment is asked for
				    	// CURRENT, so the fragment moves to the tapped item.
				    	CategoryRepository.instance.setCurrentItem(
				    			CategoryRepository.instance.findItemByCategoryAndItem(categoryId, itemId));
						
						learningFragment.subscribeCategory(ItemNavigator.Move.CURRENT);
						dismiss();
				    }
				});
			} else {
				adapter = new LeanlevelItemAdapter(currentItem, new LeanlevelItemAdapter.LevelItemListener() {
					
					@Override
					public void onItemClick(int pos) {
						// Level rows report a position, which is stored in RatingPolicy before the
						// fragment subscribes to the current item.
						RatingPolicy.instance.setSelectedPosition(pos);
						
						learningFragment.subscribeItem(ItemNavigator.Move.CURRENT);
						dismiss();
					}
				});
			}
		}
		
		contentList.setAdapter(adapter);
	}
	
	private void initialize() {
		// first, create an adapter
		adapterType = RatingPolicy.instance.getSavedLevel();
		// The adapter must exist before loadData, which calls refreshData on it.
		setupAdapter();
		
		// title populate
		titleText.setText(getContext().getString(R.string.dialog_title_wordlist_loading));
	}
	
	private void setupCancelButton() {
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	protected void loadData() {
		
		// refreshData rebuilds the rows and returns the index to scroll to.
		int pos = adapter.refreshData();
		showPosition(pos);
	}
	
	public void setSource(LearningFragment fragment) {
		learningFragment = fragment;
		currentItem = fragment.getCurrentItem();
	}
	
	protected void showPosition(int pos) {
		
		// The adapter is told about the new rows before scrolling, so the target position exists
		// in the list.
		adapter.notiAllDataChanged();
		contentList.scrollToPosition(pos);
		
		// title
		titleText.setText(getContext().getString(R.string.dialog_title_wordlist_format, adapter.getItemCount()));
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// initialize must run first, since loadData and showPosition use the adapter it creates.
		initialize();
		setupCancelButton();
		applyTheme();
		
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_content_list);
		
		layoutTitle = findViewById(R.id.layout_title);
		titleText = findViewById(R.id.text_title);
		contentList = findViewById(R.id.list_content);
		cancelButton = findViewById(R.id.button_cancel);
	}
}
