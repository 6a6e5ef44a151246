/*
 * Keeps a bean context whose children are ordered by getName, which returns an empty string unless
 * overridden. Adding or removing a change listener recurses through NamedBean and nested BeanTree
 * children, so one call reaches the subtree present at that moment.
 */
package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.beancontext.BeanContextSupport;
import java.util.Arrays;

public class BeanTree extends BeanContextSupport implements Comparable {
    @Override
    public int compareTo(Object o) {
        return compareByName((BeanTree) o);
    }

    public void addChangeListener(PropertyChangeListener pcl) {
        pcSupport.addPropertyChangeListener(pcl);
        // Children added after this call do not receive the listener.
        for (Object o: getChildrenSorted()) {
            if (o instanceof NamedBean) {
                ((NamedBean) o).addChangeListener(pcl);
            } else if (o instanceof BeanTree) {
                ((BeanTree) o).addChangeListener(pcl);
            }
        }
    }
    public void removeChangeListener(PropertyChangeListener pcl) {
        pcSupport.removePropertyChangeListener(pcl);
        for (Object o: getChildrenSorted()) {
            if (o instanceof NamedBean) {
                ((NamedBean) o).removeChangeListener(pcl);
            } else if (o instanceof BeanTree) {
                ((BeanTree) o).removeChangeListener(pcl);
            }
        }
    }

    public int compareByName(BeanTree bt) {
        return getName().compareTo(bt.getName());
    }

    public Object[] getChildrenSorted() {
        // Sorting calls each child's compareTo, which casts its argument to that child's class, so
        // mixed child classes throw ClassCastException.
        Object[] children = super.toArray();
        Arrays.sort(children);
        return children;
    }

    public Object[] toSortedArray(Object[] a) {
        Object[] result = super.toArray(a);
        Arrays.sort(result);
        return result;
    }
    
    protected String getName() {
        return "";
    }
}
