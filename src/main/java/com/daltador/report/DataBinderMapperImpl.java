/*
 * Supplies the data-binding framework with this module's layout and binding-id lookup tables.
 * TAG_REQUIRED_IDS and the layout table are empty, and the binding-id table holds only id 0. As a
 * result, the binder requests here come back null. collectDependencies also hands the framework
 * the base-adapters mapper to consult.
 */
package com.daltador.report;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to binding info indexes. It is empty, so get() returns the default 0 for every
   * layout id.
   */
  public static final SparseIntArray TAG_REQUIRED_IDS = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the table empty, bindingInfoIndex is 0, the tag check below does not fire, and the
    // method returns null.
    int bindingInfoIndex = TAG_REQUIRED_IDS.get(layoutId);
    if (bindingInfoIndex > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int bindingInfoIndex = TAG_REQUIRED_IDS.get(layoutId);
    if (bindingInfoIndex > 0  && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag missing from the empty layout table both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
     // Id 0 maps to "_all". Any other id is absent from the SparseArray, so this returns null.
     return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the library's base-adapters mapper so the framework also asks it for bindings this
    // module does not provide.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
