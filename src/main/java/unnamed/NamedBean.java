/*
 * Provides a leaf bean that orders by getName and lets callers add or remove listeners on its
 * property-change support, plus a veto exception that can be turned into a log record. BeanTree
 * walks these leaves when it spreads a listener through a tree.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.beancontext.BeanContextChildSupport;
import java.util.ListResourceBundle;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class NamedBean extends BeanContextChildSupport implements Comparable {

    @Override
    public int compareTo(Object o) {
        return compareByName((NamedBean) o);
    }
    public void addChangeListener(PropertyChangeListener pcl) {
        pcSupport.addPropertyChangeListener(pcl);
    }
    public void removeChangeListener(PropertyChangeListener pcl) {
        pcSupport.removePropertyChangeListener(pcl);
    }

    public int compareByName(NamedBean nb) {
        return getName().compareTo(nb.getName());
    }

    protected String getName() {
        return "";
    }

    public static class LoggableVetoException extends PropertyVetoException implements Callable {
        public LoggableVetoException(String s, PropertyChangeEvent evt) {
            super(s, evt);
        }

        @Override
        public Object call() throws Exception {
            // The record's level is ALL and its message is the veto message; the bundle below maps
            // that message to itself, so localizing the record yields the same text. The result is
            // a one-element array.
            LogRecord lr = new LogRecord(Level.ALL, getMessage());
            lr.setResourceBundle(new ListResourceBundle() {
                @Override protected Object[][] getContents() {
                    return new Object[][] {
                            {getMessage(), getMessage()}
                    };
                }
            });
            return new LogRecord[] {lr};
        }
    }
}
