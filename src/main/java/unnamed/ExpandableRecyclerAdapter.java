/*
 * Shows a flat list of items as collapsible groups. An item whose viewType is TYPE_GROUP_HEADER
 * starts a group, and the items after it, up to the next header, are its children. items holds
 * everything, visibleItems holds the rows on screen, positions maps each visible row to its index
 * in items, and expandedStates holds the items index of each open header. setData resets the list
 * to headers only; expand, collapse and toggle then insert or remove child rows and notify the
 * matching ranges. For example, items [H, c, c, H, c] shows [H, H] with positions [0, 3].
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ExpandableItem>
		extends RecyclerView.Adapter<ExpandableRecyclerAdapter.BaseViewHolder>
{
	protected static final int TYPE_GROUP_HEADER = 1000;

	private static final int ANIMATION_DURATION = 150;
	public static final int STATE_COLLAPSED = 0;
	public static final int STATE_EXPANDED = 1;

	protected Context context;

	/**
	 * STATE_EXPANDED makes toggle close every other group after opening one; the default 0 lets
	 * several groups stay open.
	 */
	private int expandMode;

	protected List<T> items = new ArrayList<>();
	protected List<T> visibleItems = new ArrayList<>();
	private List<Integer> positions = new ArrayList<>();
	private SparseIntArray expandedStates = new SparseIntArray();

	public ExpandableRecyclerAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public int getItemCount()
	{
		return visibleItems == null ? 0 : visibleItems.size();
	}

	protected View inflateView(int layoutId, ViewGroup parent)
	{
		return LayoutInflater.from(context).inflate(layoutId, parent, false);
	}

	public boolean toggle(int position, boolean notify)
	{
		if (isExpanded(position))
		{
			collapse(position, notify);

			return false;
		}
		else
		{
			expand(position, notify);

			if (expandMode == STATE_EXPANDED)
				collapseOthers(position);

			return true;
		}
	}

	public void expand(int index, boolean notify)
	{
		int logicalIndex = positions.get(index);
		int itemsAdded = 0;

		// i and logicalIndex advance together, so each child lands right after the previous one.
		// Expanding row 0 of [H, c, c, H] inserts rows 1 and 2 with positions 1 and 2, then stops
		// at the next header.
		for (int i = index; (logicalIndex + 1) < items.size() && items.get(logicalIndex + 1).viewType != TYPE_GROUP_HEADER; i++, logicalIndex++)
		{
			itemsAdded += 1;
			visibleItems.add(i + 1, items.get(logicalIndex + 1));
			positions.add(i + 1, logicalIndex + 1);
		}

		notifyItemRangeInserted(index + 1, itemsAdded);

		int key = positions.get(index);
		expandedStates.put(key, STATE_EXPANDED);

		if (notify)
			notifyItemChanged(index);
	}

	public void collapse(int index, boolean notify)
	{
		int logicalIndex = positions.get(index);
		int itemsRemoved = 0;

		// Removing at index + 1 on each pass pulls the next child into that slot, so the loop
		// removes as many rows as the header has children in items.
		while (logicalIndex + 1 < items.size() && items.get(logicalIndex + 1).viewType != TYPE_GROUP_HEADER)
		{
			itemsRemoved += 1;
			visibleItems.remove(index + 1);
			positions.remove(index + 1);

			logicalIndex++;
		}

		notifyItemRangeRemoved(index + 1, itemsRemoved);

		int key = positions.get(index);
		expandedStates.delete(key);

		if (notify)
			notifyItemChanged(index);
	}

	protected boolean isExpanded(int index)
	{
		int key = positions.get(index);

		// Absent keys return -1, and only STATE_EXPANDED is ever stored, so a present key means
		// the group is open.
		return expandedStates.get(key, -1) >= 0;
	}

	@Override
	public int getItemViewType(int position)
	{
		return visibleItems.get(position).viewType;
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the visible row index, so it changes whenever rows are inserted or removed
		// above it.
		return position;
	}

	public void setData(List<T> _items)
	{
		items = _items;
		List<T> _visibleItems = new ArrayList<>();
		expandedStates.clear();

		positions.clear();

		for (int i = 0; i < _items.size(); i++)
		{
			if (_items.get(i).viewType == TYPE_GROUP_HEADER)
			{
				positions.add(i);
				_visibleItems.add(_items.get(i));
			}
		}

		visibleItems = _visibleItems;
		notifyDataSetChanged();
	}

	protected void insertItem(int index, int visibleIndex)
	{
		// items and visibleItems are left to the caller. A negative visibleIndex only shifts the
		// indices and sends no notification.
		shiftPositions(index, visibleIndex, 1);
		shiftExpandedStates(index, 1);

		if (visibleIndex >= 0)
			notifyItemInserted(visibleIndex);
	}

	protected void removeItem(int index)
	{
		int logicalIndex = positions.get(index);

		items.remove(logicalIndex);
		visibleItems.remove(index);
		positions.remove(index);

		shiftPositions(logicalIndex, index, -1);
		shiftExpandedStates(logicalIndex, -1);

		notifyItemRemoved(index);
	}

	// Changes position in expandedStates array
	private void shiftExpandedStates(int index, int shift)
	{
		SparseIntArray newExpandedStates = new SparseIntArray();

		for (int i = 0; i < expandedStates.size(); i++)
		{
			int key = expandedStates.keyAt(i);

			if (key >= index)
				key += shift;

			newExpandedStates.put(key, STATE_EXPANDED);
		}

		expandedStates = newExpandedStates;
	}

	// Changes values in positions array by a shift
	private void shiftPositions(int index, int visibleIndex, int shift)
	{
		List<Integer> newPositions = new ArrayList<>();

		for (int i = 0; i < positions.size(); i++)
		{
			// With positions [0, 3], inserting items index 1 at visibleIndex 1 gives [0, 1, 4]:
			// the new entry goes in before old row 1, and the later index shifts up.
			if (i == visibleIndex && shift > 0)
				newPositions.add(index);

			int position = positions.get(i);

			if (position >= index)
				position += shift;

			newPositions.add(position);
		}

		if (visibleIndex == positions.size() && shift > 0)
			newPositions.add(index);

		positions = newPositions;
	}

	public void collapseAll()
	{
		collapseOthers(-1);
	}

	public void collapseOthers(int notCollapseIndex)
	{
		// Walking from the last row down means each collapse only moves rows after i, so the
		// indices still to visit stay valid.
		for (int i = visibleItems.size() - 1; i >= 0; i--)
			if (i != notCollapseIndex && getItemViewType(i) == TYPE_GROUP_HEADER && isExpanded(i))
				collapse(i, true);
	}

	public void expandAll()
	{
		for (int i = visibleItems.size() - 1; i >= 0; i--)
			if (getItemViewType(i) == TYPE_GROUP_HEADER && !isExpanded(i))
				expand(i, true);
	}

	public static void rotateUp(View view)
	{
		view.animate().setDuration(ANIMATION_DURATION).rotation(90f);
	}

	public static void rotateDown(View view)
	{
		view.animate().setDuration(ANIMATION_DURATION).rotation(0f);
	}

	public int getExpandMode()
	{
		return expandMode;
	}

	public void setExpandMode(int expandMode)
	{
		this.expandMode = expandMode;
	}

	public class ToggleViewHolder extends BaseViewHolder
	{
		ImageView arrow;

		public ToggleViewHolder(View view, ImageView arrow)
		{
			super(view);

			this.arrow = arrow;

			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					toggle();
				}
			});
		}

		protected void toggle()
		{
			// notify is false, so the header row is not rebound; the arrow animation here shows
			// the new state instead.
			if (ExpandableRecyclerAdapter.this.toggle(getLayoutPosition(), false))
				rotateUp(arrow);
			else
				rotateDown(arrow);
		}

		public void updateArrow(int expandState)
		{
			if (isExpanded(expandState))
				arrow.setRotation(90f);
			else
				arrow.setRotation(0f);
		}
	}

	public class GroupViewHolder extends BaseViewHolder
	{
		public GroupViewHolder(View view)
		{
			super(view);
		}
	}

	public class ChildViewHolder extends BaseViewHolder
	{
		public ChildViewHolder(View view)
		{
			super(view);
		}
	}

	public class BaseViewHolder extends RecyclerView.ViewHolder
	{
		public BaseViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	public static class ExpandableItem
	{
		public int viewType;

		public ExpandableItem(int viewType)
		{
			this.viewType = viewType;
		}
	}
}
