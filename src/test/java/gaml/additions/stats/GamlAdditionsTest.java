package gaml.additions.stats;

import static org.junit.Assert.*;

import gama.api.additions.AbstractGamlAdditions;
import gama.extension.stats.OperatorTest;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class GamlAdditionsTest extends OperatorTest {

	@Test
	public void initializeRegistersEveryNameOfTheSource () throws Exception {
		String source = Files.readString(Path.of("src/main/java/gaml/additions/stats/GamlAdditions.java"));
		Matcher m = Pattern.compile("(\\b_type\\(|\\b_field\\((\\w+)\\.class, |\\bS\\(|\\G, )\"(\\w+)\"").matcher(source);
		int operators = 0;
		while (m.find()) {
			String name = m.group(3);
			if (m.group(1).startsWith("_type")) {
				assertNotNull(name, AbstractGamlAdditions.TM.get(name));
			} else if (m.group(2) != null) {
				assertTrue(name, AbstractGamlAdditions.FIELDS.entrySet().stream()
						.anyMatch(e -> e.getKey().getSimpleName().equals(m.group(2)) && e.getValue().containsKey(name)));
			} else {
				assertTrue(name, AbstractGamlAdditions.OPERATORS.containsKey(name));
				operators++;
			}
		}
		assertEquals(116, operators);
		assertEquals(2.0, call("median", list(3, 1, 2)));
	}
}
