/*
 * Checks the stochasticity analysis, Morris screening of a linear model read from a CSV file, and
 * Sobol indices from a seeded Saltelli sample.
 */
package gama.extension.stats;

import static org.junit.Assert.*;

import gama.api.runtime.GamaRuntimeException;
import gama.api.types.list.IList;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Random;
import org.junit.Test;

public class SensitivityTest extends OperatorTest {

	@Test
	public void stochanalysisCountsTheReplicatesBeforeTheMeasureSettles () {
		// rolling_vc of 1 3 2 2: 0 .707 .5 .408, rolling_se: 0 1 .577 .408
		Map<String, Object> outputs = Map.of("y", list(1, 3, 2, 2, 5, 5, 5, 5));
		// At threshold 0.3 the first block's rolling_vc settles after 2 values, as traced in the
		// comment above.
		assertTrue(((String) call("stochanalysis", 4, 0.3, outputs, 0)).contains("y: 2 replicates"));
		// The rolling_se gap .169 settles, but .423 does not, which leaves 3.
		assertTrue(((String) call("stochanalysis", 4, 0.3, outputs, 1)).contains("y: 3 replicates"));
		assertThrows(GamaRuntimeException.class, () -> call("stochanalysis", 4, 0.3, outputs, 2));
	}

	@Test
	public void morrisOnALinearModel () throws Exception {
		// y = 2a + b, inputs 0..3 on 4 levels: steps of 2 are 2/3 once scaled, so the effects are 6 and 3
		Path csv = Files.createTempFile("morris", ".csv");
		// a moves 0 to 2 (y 1 to 5), b 1 to 3 (y 5 to 7), b 2 to 0 (y 8 to 6), a 3 to 1 (y 6 to
		// 2); 4 / (2/3) = 6 and 2 / (2/3) = 3.
		Files.writeString(csv, "a,b,y\n0,1,1\n2,1,5\n2,3,7\n3,2,8\n3,0,6\n1,0,2\n");
		String report = (String) call("morris_analysis", csv.toString(), 4, 2);
		assertTrue(report, report.contains("a: mu = 6.0000, mu* = 6.0000, sigma = 0.0000\nb: mu = 3.0000, mu* = 3.0000, sigma = 0.0000"));
	}

	@Test
	public void sobolOnAModelOfItsFirstInput () throws Exception {
		// Saltelli blocks A, B, A with x1 from B, A with x2 from B, of y = x1
		Random random = new Random(1);
		IList<Object> rows = list();
		for (int j = 0; j < 10000; j++) {
			double a1 = random.nextDouble(), a2 = random.nextDouble(), b1 = random.nextDouble(), b2 = random.nextDouble();
			rows.addAll(list(list(a1, a2, a1), list(b1, b2, b1), list(b1, a2, b1), list(a1, b2, a1)));
		}
		Path path = Files.createTempFile("sobol", ".txt");
		String report = (String) call("sobol_analysis", rows, path.toString(), 2);
		assertEquals(report, Files.readString(path));
		// The second input never changes y, so its sums are exactly 0; the first input is only
		// estimated, so a band near 1 is accepted.
		assertTrue(report, report.matches("(?s).*column 0: first order = (0\\.9[5-9]|1\\.0[0-4])\\d+, total = (0\\.9[5-9]|1\\.0[0-4])\\d+\n"
				+ "column 1: first order = 0\\.0000, total = 0\\.0000.*"));
	}
}
