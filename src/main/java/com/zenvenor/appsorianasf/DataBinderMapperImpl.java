/*
 * Maps the app's data-binding layouts to their binding classes for the data-binding runtime. Two
 * parallel arrays hold the layout names and ids. A static block joins them into a table from root
 * tag to layout id, which getLayoutId reads. getDataBinder walks the same arrays by index, checks
 * the view's root tag and picks the binding class by that index. convertBrIdToString turns a
 * variable id into its name, and collectDependencies adds the library's base-adapter mapper.
 */
package com.zenvenor.appsorianasf;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvenor.appsorianasf.databinding.ActivityConversationDetailsBindingImpl;
import com.zenvenor.appsorianasf.databinding.RowConversationItemBindingImpl;
import com.zenvenor.appsorianasf.databinding.RowMessageItemIncomingBindingImpl;
import com.zenvenor.appsorianasf.databinding.RowMessageItemOutgoingBindingImpl;
import com.zenvenor.appsorianasf.databinding.RowParticipantItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's data-binding mapper, written by hand as the data-binding compiler would: it knows the
 * five data-binding layouts, checks the root tag "layout/NAME_0" and builds the matching *BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * LAYOUTS and LAYOUT_IDS are parallel, and index i must also match case i in getDataBinder's
     * switch; reordering one without the others builds the wrong binding for a layout.
     */
    private static final String[] LAYOUTS = {"activity_conversation_details", "row_conversation_item",
            "row_message_item_incoming", "row_message_item_outgoing", "row_participant_item"};
    private static final int[] LAYOUT_IDS = {R.layout.activity_conversation_details, R.layout.row_conversation_item,
            R.layout.row_message_item_incoming, R.layout.row_message_item_outgoing, R.layout.row_participant_item};
    // BR ids as the compiler numbers them: _all, then the variables in alphabetical order
    private static final String[] BR_NAMES = {"_all", "conversation", "details", "message", "participant"};
    /**
     * Built once from the two arrays; for example, the key "layout/row_message_item_incoming_0"
     * maps to R.layout.row_message_item_incoming.
     */
    private static final Map<String, Integer> TAGS = new HashMap<>();
    static {
        for (int i = 0; i < LAYOUTS.length; i++) {
            TAGS.put("layout/" + LAYOUTS[i] + "_0", LAYOUT_IDS[i]);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A linear search over the five ids; a layoutId not among them falls through the loop and
        // gets null.
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] != layoutId) {
                continue;
            }
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag must match exactly, so a view inflated from another layout, or with another
            // suffix, is rejected instead of being bound to the wrong fields.
            if (!("layout/" + LAYOUTS[i] + "_0").equals(tag)) {
                throw new IllegalArgumentException("The tag for " + LAYOUTS[i] + " is invalid. Received: " + tag);
            }
            switch (i) {
                case 0: return new ActivityConversationDetailsBindingImpl(component, view);
                case 1: return new RowConversationItemBindingImpl(component, view);
                case 2: return new RowMessageItemIncomingBindingImpl(component, view);
                case 3: return new RowMessageItemOutgoingBindingImpl(component, view);
                // Since i stays below five, default is reached only for index 4,
                // row_participant_item.
                default: return new RowParticipantItemBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of the five layouts has a merge root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag yields 0, meaning no layout of this mapper.
        Integer id = tag == null ? null : TAGS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For example, 3 gives "message", while 5 or -1 gives null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds one entry: the library's base-adapter mapper.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
