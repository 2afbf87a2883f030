/*
 * Computes Morris measures from the rows read by Sample. The first parameters columns are inputs
 * and each later column is an output. Rows come in trajectories of parameters + 1, and each
 * consecutive pair of rows yields one elementary effect, credited to the input that moved most.
 */
package gama.extension.stats.sampling;

import gama.api.runtime.IScope;
import java.util.Arrays;
import java.util.Locale;
import org.apache.commons.math3.stat.descriptive.SummaryStatistics;

/** Morris screening: elementary effects from trajectories of parameters + 1 runs, one input changed a run. */
public class Morris {

	/** mu, mu* and sigma of the elementary effects dy / (+-step), the step levels / (2 (levels - 1)) on inputs scaled to [0, 1]. */
	public static String morrisAnalysis (IScope scope, Object data, int levels, int parameters) {
		Sample sample = Sample.read(scope, data);
		double[][] rows = sample.rows();
		// For 4 levels, 4 / 6 = 2/3; each effect is divided by this step, not by the actual change
		// in the input.
		double step = levels / (2.0 * (levels - 1));
		StringBuilder report = new StringBuilder();
		for (int o = parameters; o < sample.names().size(); o++) {
			report.append("Output ").append(sample.names().get(o)).append('\n');
			SummaryStatistics[] effects = new SummaryStatistics[parameters];
			Arrays.setAll(effects, c -> new SummaryStatistics());
			double[] absolute = new double[parameters];
			// Row t + parameters must exist, so a trailing partial trajectory is skipped.
			for (int t = 0; t + parameters < rows.length; t += parameters + 1) {
				for (int r = t; r < t + parameters; r++) {
					int changed = 0;
					for (int c = 1; c < parameters; c++) {
						// Strict > keeps the lowest column on ties.
						if (Math.abs(rows[r + 1][c] - rows[r][c]) > Math.abs(rows[r + 1][changed] - rows[r][changed])) { changed = c; }
					}
					double effect = (rows[r + 1][o] - rows[r][o]) / (rows[r + 1][changed] > rows[r][changed] ? step : -step);
					effects[changed].addValue(effect);
					absolute[changed] += Math.abs(effect);
				}
			}
			for (int c = 0; c < parameters; c++) {
				// An input that no pair moved has N = 0, and its figures come out NaN.
				report.append(String.format(Locale.ROOT, "%s: mu = %.4f, mu* = %.4f, sigma = %.4f%n", sample.names().get(c), effects[c].getMean(),
						absolute[c] / effects[c].getN(), effects[c].getStandardDeviation()));
			}
		}
		return report.toString();
	}
}
