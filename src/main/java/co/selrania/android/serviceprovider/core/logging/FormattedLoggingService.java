/*
 * Turns arbitrary tag and message objects into strings for the subclass's string-only log. Every
 * object overload ends in the four-argument log, which formats the tag and the message at
 * indentation zero, then calls the abstract version. A Throwable logged without a level is raised
 * to ERROR.
 */
package co.selrania.android.serviceprovider.core.logging;

import android.util.Log;

import java.util.List;
import java.util.Map;

public abstract class FormattedLoggingService extends AbstractLoggingService {
    @Override
    public void log(int level, Object tag, Object message) {
        String stringTag = formatTag(tag);
        String stringMessage = formatMessage(message, 0);
        log(level, stringTag, stringMessage);
    }

    @Override
    public void log(Object message) {
        // A Throwable goes through log(int, Object), which adds the null tag and returns to the
        // formatting log at ERROR.
        if (message != null && message instanceof Throwable) {
            log(LoggingService.ERROR, message);
        } else {
            super.log(message);
        }
    }

    @Override
    public void log(Object tag, Object message) {
        if (message != null && message instanceof Throwable) {
            log(LoggingService.ERROR, tag, message);
        } else {
            super.log(tag, message);
        }
    }

    protected abstract void log(int level, String tag, String message);

    /**
     * Null gives an empty tag, a String is used as is, and a Class gives its name. Any other
     * object gives its class's name rather than its toString.
     */
    private String formatTag(Object object) {
        if (object == null) {
            return "";
        } else {
            if (object instanceof String) {
                return (String) object;
            } else {
                if (object instanceof Class) {
                    return ((Class<?>) object).getName();
                } else {
                    return object.getClass().getName();
                }
            }
        }
    }

    /**
     * Prefixes the given number of spaces, and a Throwable becomes its stack trace. Each List
     * element or Map key and value is formatted one level deeper and ended with a newline, so a
     * list of "a" and "b" at zero gives " a\n b\n" and a map of k to v gives " k:  v\n".
     */
    private String formatMessage(Object object, int indentation) {
        // Create indentation
        String indentationString = "";
        for (int i = 0; i < indentation; i++) {
            indentationString += " ";
        }

        if (object == null) {
            return indentationString + "null";
        } else {
            if (object instanceof String) {
                return indentationString + (String) object;
            } else {
                if (object instanceof Throwable) {
                    return indentationString + Log.getStackTraceString((Throwable) object);
                } else {
                    if (object instanceof List) {
                        List<?> list = (List<?>) object;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Object listObject : list) {
                            stringBuilder.append(formatMessage(listObject, indentation + 1));
                            stringBuilder.append("\n");
                        }
                        return indentationString + stringBuilder.toString();
                    } else {
                        if (object instanceof Map) {
                            Map<?, ?> map = (Map<?, ?>) object;
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Map.Entry<?, ?> entry : map.entrySet()) {
                                stringBuilder.append(formatMessage(entry.getKey(), indentation + 1));
                                stringBuilder.append(": ");
                                stringBuilder.append(formatMessage(entry.getValue(), indentation + 1));
                                stringBuilder.append("\n");
                            }
                            return indentationString + stringBuilder.toString();
                        } else {
                            return indentationString + object.toString();
                        }
                    }
                }
            }
        }
    }
}
