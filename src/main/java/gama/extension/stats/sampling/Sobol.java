/*
 * Estimates first-order and total Sobol indices of every input for each output column. The rows
 * are read as consecutive blocks of parameters + 2. The text report is written to reportPath and
 * also returned.
 */
package gama.extension.stats.sampling;

import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.stream.IntStream;
import org.apache.commons.math3.stat.StatUtils;

/** Sobol indices from a Saltelli sample: blocks of parameters + 2 runs, A, B, then A with column i from B. */
public class Sobol {

	/** First-order (Saltelli) and total (Jansen) indices, also written to reportPath. */
	public static String sobolAnalysis (IScope scope, Object data, String reportPath, int parameters) {
		Sample sample = Sample.read(scope, data);
		double[][] rows = sample.rows();
		// n counts full blocks only; leftover rows are ignored.
		int block = parameters + 2, n = rows.length / block;
		StringBuilder report = new StringBuilder();
		for (int o = parameters; o < sample.names().size(); o++) {
			// out is an effectively final copy of o, for the lambda.
			int out = o;
			// k maps to block k / 2 and to row 0 (A) when k is even or row 1 (B) when odd: k = 5
			// reads block 2's B row.
			double variance = StatUtils.populationVariance(IntStream.range(0, 2 * n).mapToDouble(k -> rows[k / 2 * block + k % 2][out]).toArray());
			report.append("Output ").append(sample.names().get(o)).append('\n');
			for (int i = 0; i < parameters; i++) {
				double first = 0, total = 0;
				for (int j = 0; j < n; j++) {
					double a = rows[j * block][o], b = rows[j * block + 1][o], ab = rows[j * block + 2 + i][o];
					first += b * (ab - a);
					total += (a - ab) * (a - ab);
				}
				report.append(String.format(Locale.ROOT, "%s: first order = %.4f, total = %.4f%n", sample.names().get(i), first / n / variance,
						total / (2 * n) / variance));
			}
		}
		try {
			// writeString replaces any existing file at reportPath.
			Files.writeString(Path.of(reportPath), report);
		} catch (IOException e) {
			throw new GamaRuntimeException("Cannot write " + reportPath + ": " + e.getMessage());
		}
		return report.toString();
	}
}
