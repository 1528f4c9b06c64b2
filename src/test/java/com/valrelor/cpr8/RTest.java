/*
 * Runs aapt on the manifest and resources to write target/R.txt, then checks by reflection that
 * each int field in R's nested classes equals the id aapt assigned to that type and name.
 */
package com.valrelor.cpr8;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import org.junit.Test;

public class RTest {

	@Test
	public void everyIdStandsInTheResourceTable() throws Exception {
		assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
				"-J", "target", "--output-text-symbols", "target").inheritIO().start().waitFor());
		var table = new HashMap<String, Object>();
		for (String line : Files.readAllLines(Path.of("target/R.txt"))) {
			String[] word = line.split(" ");
			// Only single-int lines are kept, so "int[]" styleable arrays are skipped;
			// Integer.decode reads the hex id, e.g. "0x7f010000".
			if (word[0].equals("int"))
				table.put(word[1] + " " + word[2], Integer.decode(word[3]));
		}
		// A field missing from R.txt looks up null, so the assertion fails and names that field.
		for (Class<?> type : R.class.getClasses())
			for (Field id : type.getFields())
				if (id.getType() == int.class)
					assertEquals(id.getName(), id.get(null), table.get(type.getSimpleName() + " " + id.getName()));
	}
}
