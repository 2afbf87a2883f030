/*
 * Checks that every operator name listed in the GamlAdditions source, read by a path relative to
 * the working directory, is registered, along with the counts of names, fields and types.
 */
package gaml.additions.stats;

import static gama.api.additions.AbstractGamlAdditions.*;
import static org.junit.Assert.*;

import gama.extension.stats.OperatorTest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class GamlAdditionsTest extends OperatorTest {

	@Test
	public void initializeRegistersEveryTypeFieldAndOperator () throws Exception {
		// Captures the text inside each S(...) call, where the names are quoted and separated by
		// ", ".
		Matcher m = Pattern.compile("S\\(\"([^)]*)\"\\)").matcher(Files.readString(Path.of("src/main/java/gaml/additions/stats/GamlAdditions.java")));
		int names = 0;
		while (m.find()) {
			for (String name : m.group(1).split("\", \"")) {
				assertTrue(name, OPERATORS.containsKey(name));
				names++;
			}
		}
		assertEquals(116, names);
		assertEquals(12, FIELDS.values().stream().mapToInt(java.util.Map::size).sum());
		assertEquals(2, TM.size());
		assertEquals(2.0, call("median", list(3, 1, 2)));
	}
}
