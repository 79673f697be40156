package co.selrania.android.orm.spec;

import co.selrania.android.orm.annotation.Column;
import co.selrania.android.orm.annotation.PrimaryKey;
import co.selrania.android.orm.base.BaseEntity;
import co.selrania.android.orm.util.MethodFinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public class ColumnSpec
{
    /** If this column is nullable. */
    public boolean nullable;

    /** The column index. */
    public int position;

    /** The name of the underlying field. */
    public String name;

    /** The column name */
    public String columnName;

    /** Class name */
    public String type;

    /** Class type */
    public Class<?> typeClass;

    /** Is this column the primary key? */
    public boolean primaryKey;

    /** Is the primary key (id) column incremented by the ORM? */
    public boolean incrementByOrm;
    
    /** Is the primary key (id) column incremented by sqlite? */
    public boolean incrementBySqlite;


    /** Version since which the column exists, for silent upgrades */
    public int sinceVersion;

    /** default value for silent upgrades */
    public String defaultValue;

    /** The field to set the value to */
    public Field field;

    /** The getter method reference */
    public Method getter;

    /** The setter method reference */
    public Method setter;

    /**
     * Index of the column in a cursor, -1 until set.
     */
    public int cursorIndex = -1;

    /**
     * Generate a new ColumnSpec from annotation and field.
     *
     * @param baseClass The topmost class.
     * @param annotation The annotation.
     * @param field The field.
     *
     * @return The column specification.
     */
    public static ColumnSpec fromAnnotationAndField(Class<? extends BaseEntity> baseClass,
            Column annotation, Field field) throws Exception
    {
        ColumnSpec spec = new ColumnSpec();

        spec.field = field;
        // Allows private fields to be read and written by reflection.
        spec.field.setAccessible(true);
        spec.name = spec.field.getName();
        spec.columnName = annotation.name();

        // An empty annotation name falls back to the field name.
        if ("".equals(spec.columnName))
        {
            spec.columnName = spec.name;
        }

        spec.nullable = annotation.nullable();
        spec.typeClass = spec.field.getType();

        // Primitives are boxed, so an int field gets type "java.lang.Integer" and accessors are
        // looked up with the wrapper class. Other primitives, such as double, keep their primitive
        // class.
        if (spec.typeClass.equals(int.class))
        {
            spec.typeClass = Integer.class;
        }
        else if (spec.typeClass.equals(float.class))
        {
            spec.typeClass = Float.class;
        }
        else if (spec.typeClass.equals(long.class))
        {
            spec.typeClass = Long.class;
        }
        else if (spec.typeClass.equals(boolean.class))
        {
            spec.typeClass = Boolean.class;
        }

        spec.type = spec.typeClass.getCanonicalName();

        PrimaryKey key = field.getAnnotation(PrimaryKey.class);
        if (key != null)
        {
            // A primary key column is always named "_id", replacing any name set in @Column.
            spec.columnName = "_id";
            spec.primaryKey = true;

            if (key.generate())
            {
                // The check runs on the boxed type, so int and Integer keys are both left to
                // SQLite. A generated key of any other type is incremented by the ORM.
                if ("java.lang.Integer".equals(spec.type))
                {
                    spec.incrementBySqlite = true;
                    spec.incrementByOrm = false;
                }
                else
                {
                    spec.incrementBySqlite = false;
                    spec.incrementByOrm = true;
                }
            }
            else
            {
                spec.incrementBySqlite = false;
                spec.incrementByOrm = false;
            }
        }
        else
        {
            // incrementBySqlite keeps its default of false here.
            spec.primaryKey = false;
            spec.incrementByOrm = false;
        }

        spec.sinceVersion = annotation.version().since();
        // defaultNull takes precedence over any defaultValue.
        spec.defaultValue = (annotation.version().defaultNull()) ? null : annotation.version().defaultValue();
        // Accessor lookup uses the boxed type and the field name, on the class passed in as
        // baseClass.
        spec.getter = MethodFinder.findGetter(baseClass, spec.typeClass, spec.name);
        spec.setter = MethodFinder.findSetter(baseClass, spec.typeClass, spec.name);

        return spec;
    }


    /**
     * Translate underscore separated words to camel case.
     *
     * @param string The string.
     * @return The camel cased string.
     */
    private static String getMethodName(String string)
    {
        // A fixed locale keeps upper-casing independent of the device locale, for example the
        // Turkish dotted i.
        return toCamelCase(string, Locale.ENGLISH);
    }


    /**
     * Translate underscore separated words to camel case.
     *
     * @param identifier An identifier.
     * @param string Another identifier.
     * @return The camel cased identifiers.
     */
    private static String getMethodName(String identifier, String string)
    {
        return toCamelCase(identifier + "_" + string, Locale.ENGLISH);
    }


    /**
     * Translate underscore separated words to camel case.
     *
     * @param string The string.
     * @param locale The locale.
     * @return The camel cased string.
     */
    private static String toCamelCase(String string, Locale locale)
    {
        // Example: "first_name" becomes "firstName". split drops trailing empty words, so "a_"
        // gives "a". toProperCase needs a non-empty word, so "a__b" does not pass.
        String camelCasedString = "";
        for (String word : string.split("_"))
        {
            if (camelCasedString.length() == 0)
            {
                camelCasedString = word;
            }
            else
            {
                camelCasedString += toProperCase(word, locale);
            }
        }

        return camelCasedString;
    }


    private static String toProperCase(String word, Locale locale)
    {
        return word.substring(0, 1).toUpperCase(locale) + word.substring(1);
    }


    @Override
    public String toString()
    {
        return "ColumnSpec{" +
                "nullable=" + nullable +
                ", position=" + position +
                ", name='" + name + '\'' +
                ", columnName='" + columnName + '\'' +
                ", type='" + type + '\'' +
                ", typeClass=" + typeClass +
                ", primaryKey=" + primaryKey +
                ", incrementByOrm=" + incrementByOrm +
                ", incrementBySqlite=" + incrementBySqlite +
                ", sinceVersion=" + sinceVersion +
                ", defaultValue='" + defaultValue + '\'' +
                ", field=" + field +
                ", getter=" + getter +
                ", setter=" + setter +
                ", cursorIndex=" + cursorIndex +
                '}';
    }
}
