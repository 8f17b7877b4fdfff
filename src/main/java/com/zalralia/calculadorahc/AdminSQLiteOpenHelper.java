/*
 * Creates the app's local SQLite food table and fills it with a fixed list of food names, each
 * paired with a numeric value stored as text. The Android framework calls onCreate the first time
 * the database file is opened. It calls onUpgrade when the version passed to the constructor is
 * higher than the one stored in the file. onUpgrade drops the table and reuses onCreate, so both
 * paths end with the same seed rows. The food name is the primary key, so lookups go by exact name
 * and each seed name may appear only once.
 */
package com.zalralia.calculadorahc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the schema and the seed data. Callers build it with a file name and a version, then open
 * the database through the inherited getReadableDatabase or getWritableDatabase, which trigger
 * onCreate or onUpgrade as needed.
 */
public class AdminSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Package-private, so only classes in com.zalralia.calculadorahc can construct it. A null
     * factory makes SQLite use its default cursor. The version must be at least 1, and raising it
     * is what makes the framework run onUpgrade on devices that already hold the table.
     */
    AdminSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The superclass only records these arguments. No file is created or opened until the
        // first get…Database call, so building the helper does not run onCreate.
        super(context, name, factory, version);
    }

    /**
     * Runs once, when the database file has no stored version, inside a transaction opened by the
     * framework. If any statement throws, for instance a repeated name hitting the primary key,
     * nothing is kept and the next open tries again. Both columns are TEXT: alimento_bd is the
     * primary key and HC_alimento_bd holds the number as a string.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Creación de tabla
        db.execSQL("create table tabladealimentos(alimento_bd text primary key, HC_alimento_bd text) ");
        // Each row is a literal SQL statement with single-quoted values; a name containing an
        // apostrophe would need it written twice or the statement would fail to parse. The value
        // '5' is stored as text, so a reader must parse it, e.g. Double.parseDouble("5") gives
        // 5.0.
        db.execSQL( "insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cuajada', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Flan', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Helado de crema o hielo', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Leche condensada', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Leche en polvo', '40')");
        // The commas sit inside the quoted literal, so the whole phrase is one key. A lookup must
        // pass the full string, with its commas and spaces, to find this row.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Leche entera, desnatada, semidesnatada, sin lactosa', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Natillas', '20')");
        // Decimal values use a dot, which is what Double.parseDouble expects whatever the device
        // locale. Because the column is TEXT, an ORDER BY on it compares strings: '14.29' sorts
        // before '5' since '1' is less than '5'.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Petit suisse', '14.29')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Queso fresco', '4')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Yogur desnatado sabores o fruta', '8')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Yogur entero, sabores, fruta, líquido', '14.29')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Yogur natural entero o desnatado', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Yogur tipo Actimel', '10')");
        // This key differs from the previous one only by its suffix, so both coexist under the
        // primary key. If names were ever matched with LIKE, the % here would act as a wildcard
        // rather than a literal character.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Yogur tipo Actimel 0%', '5')");
        // The grouping of foods exists only in the order of these statements. The table has no
        // category column, and a SELECT without ORDER BY has no guaranteed row order.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Arroz cocido', '26.32')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Avena copos', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Boniato', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cebada cocido', '23.81')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Centeno cocido', '26.32')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cereales desayuno','66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cuscús cocido', '15.38')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Fideos de arroz, tipo Udon, cocido', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Fideos de soja, cocido', '25')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Galleta sin azúcar', '55.56')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Galleta tipo Digestiva', '62.5')");
        // Accented characters such as í are stored as written. With SQLite's default BINARY
        // comparison, 'Galleta tipo Maria' without the accent, or a different letter case, would
        // not find this row.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Galleta tipo María', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Galleta tipo Príncipe', '71.43')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Garbanzo cocido', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Guisantes congelados, frescos, de lata', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Harina de centeno', '58.82')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Harina de soja', '14.29')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Harina de trigo o maíz', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Judías blancas, cocido', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Lentejas cocido', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Maíz en lata', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Mijo, cocido', '18.87')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Müesli', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pan blanco, de centeno, de molde', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pan de hamburguesa o Frankfurt', '55.56')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pan de trigo integral', '43.48')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pan tostado, biscote, rallado, bastoncitos', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pasta al huevo, crudo', '62.5')");
        // This and the next row both begin with 'Patata' but are separate keys. An equality lookup
        // on 'Patata' alone matches neither, so a search by a partial name needs a pattern query
        // instead of =.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Patata cocida, hervida', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Patata, horno o asada', '28.57')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Patatas chips', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Patatas fritas', '33.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Puré de patatas, copos', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Puré de patatas, elaborado con leche', '12.5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Quinoa cocido', '20.83')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Sémola de trigo, cocido', '11.11')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Soja seca, hervido', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Sushi', '22.22')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Tapioca cocido', '30.3')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Trigo sarraceno, cocido', '23.81')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Trigo tierno, cocido', '25.64')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Yuca cocido', '30.3')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Albaricoque', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Arándano', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Castaña cruda', '33.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cereza', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Chirimoya', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Ciruela', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Coco fresco', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Dátil', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Frambuesa', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Fresones', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Granada', '14.29')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Grosella', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Grosella negra', '7.14')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Higos', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Kiwi', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Litchi', '14.29')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Mandarina', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Mango', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Manzana', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Melocotón', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Melón', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Membrillo', '6.67')");
        // A comma-suffixed variant of 'Membrillo' above. As a distinct key it keeps its own value,
        // '50' against '6.67'.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Membrillo, dulce de', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Moras', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Naranja', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Nectarina', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Níspero', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Papaya', '8')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Paraguayo', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pera', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Piña', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Plátano', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Sandía', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Uva', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Calabaza', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cebolla frita en aros', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Judía verde', '4')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Palmitos', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Remolacha', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Repollo', '3.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Setas', '3.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Zanahoria', '6.67')");
        // 'Albaricoque seco' and 'Albaricoque' are different primary keys because the whole string
        // is compared. The fresh and dried forms therefore keep separate values: 6.67 against
        // 66.67.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Albaricoque seco', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Almendra', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Almendra tostada', '7.14')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Avellana', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cacahuete', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Ciruela pasa', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Dátil seco', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Higo seco', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Sésamo', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Uva pasa', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Bebida de arroz, avena, cacao', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Bebida de soja', '4')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Bebida energética', '12.5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Bebida isotónica', '7.69')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Bebida refrescante, Bitter, Sangría, Tónica', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cava seco o semiseco', '4')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cerveza light, sin alcohol', '4')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Horchata', '13.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Horchata light', '3.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Licor de melocotón o manzana', '33.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Mosto', '14.29')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Sidra', '5')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Vermut', '13.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Vino dulce', '13.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Zumo de fruta comercial', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Zumo de fruta natural o sin azúcar añadido', '4')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Almojabanas', '24')");
        // '100' is the largest value in the seed list. As text it still sorts below '14.29' and
        // '5', so any numeric ordering or comparison in SQL needs CAST(HC_alimento_bd AS REAL).
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Azúcar blanco, Fructosa, Glucosa', '100')");
        // Whole numbers are written without a decimal part. Double.parseDouble still yields 96.0,
        // but Integer.parseInt would throw on rows such as '14.29', so a reader that handles every
        // row needs a floating-point parse.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Azúcar moreno', '96')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Barrita energética (de cereales)', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Bollería en general, Bizcocho o melindro', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cacao en polvo', '83.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cacao en polvo sin azúcar', '45.45')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Calamares a la romana', '8.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Canelones con bechamel', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Caramelo', '83.33')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Chocolate blanco o con leche', '58.82')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Chocolate negro', '40')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Churros', '40')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Croquetas', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Cruasán', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Donut', '43.48')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Empanadilla de carne', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Ensaimada', '43.48')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Gazpacho comercial', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Golosinas', '55.56')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Ketchup', '20')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Lasaña', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Levadura', '7.69')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Magdalena', '40')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Mazapán', '40')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Merengue', '90.91')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Mermelada', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Miel', '76.92')");
        // The name is spelled 'jamon' without an accent, and a lookup must use exactly that
        // spelling to match.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Napolitana jamon y queso', '25')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Palomitas', '50')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pastel de chocolate', '40')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pastel de crema', '28.57')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pepito crema', '42')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Pizza', '25')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Regaliz', '66.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Salsa barbacoa', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Salsa boloñesa', '6.67')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Salsa de tomate comercial', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Surimi (palitos de cangrejo)', '10')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Tarta de manzana', '40')");
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Tortilla de patatas', '8.33')");
        // Last seed row. After onCreate returns, the framework stores the constructor's version in
        // the file and commits, so onCreate does not run again for this database.
        db.execSQL("insert into tabladealimentos(alimento_bd, HC_alimento_bd) values('Turrón tipo Alicante, Jijona', '40')");
    }

    /**
     * Called, again inside a framework transaction, when the constructor's version is higher than
     * the stored one. oldVersion and newVersion are not consulted, so every upgrade, whatever its
     * size, rebuilds the table from scratch.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first because onCreate uses a plain create table without "if not
        // exists" and would throw on an existing table. Any rows beyond the seed list are lost
        // here, and any value changed in place returns to its seed value.
        db.execSQL("drop table if exists tabladealimentos");
        // Recreate the table together with its food data
        onCreate(db);
    }
}
