package gama.extension.stats.sampling;

import gama.api.runtime.IScope;
import java.util.Locale;
import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.SummaryStatistics;

/** Morris screening: elementary effects from trajectories of parameters + 1 runs, one input changed a run. */
public class Morris {

	/** Reports mu, mu* and sigma of each input's elementary effects on each output, the inputs scaled to [0, 1]. */
	public static String morrisAnalysis (IScope scope, Object data, int levels, int parameters) {
		Sample sample = Sample.read(scope, data);
		double[][] rows = sample.rows(), x = new double[rows.length][parameters];
		double delta = levels / (2.0 * (levels - 1));
		for (int c = 0; c < parameters; c++) {
			int col = c;
			double[] values = java.util.Arrays.stream(rows).mapToDouble(r -> r[col]).toArray();
			double min = StatUtils.min(values), max = StatUtils.max(values);
			for (int r = 0; r < rows.length; r++) { x[r][c] = (rows[r][c] - min) / (max - min); }
		}
		StringBuilder report = new StringBuilder();
		for (int o = parameters; o < sample.names().size(); o++) {
			report.append("Output ").append(sample.names().get(o)).append('\n');
			SummaryStatistics[] effects = new SummaryStatistics[parameters], absolute = new SummaryStatistics[parameters];
			for (int c = 0; c < parameters; c++) {
				effects[c] = new SummaryStatistics();
				absolute[c] = new SummaryStatistics();
			}
			for (int t = 0; t + parameters < rows.length; t += parameters + 1) {
				for (int r = t; r < t + parameters; r++) {
					int changed = 0;
					for (int c = 1; c < parameters; c++) {
						if (Math.abs(x[r + 1][c] - x[r][c]) > Math.abs(x[r + 1][changed] - x[r][changed])) { changed = c; }
					}
					double effect = (rows[r + 1][o] - rows[r][o]) / (x[r + 1][changed] > x[r][changed] ? delta : -delta);
					effects[changed].addValue(effect);
					absolute[changed].addValue(Math.abs(effect));
				}
			}
			for (int c = 0; c < parameters; c++) {
				report.append(String.format(Locale.ROOT, "%s: mu = %.4f, mu* = %.4f, sigma = %.4f%n", sample.names().get(c), effects[c].getMean(),
						absolute[c].getMean(), effects[c].getStandardDeviation()));
			}
		}
		return report.toString();
	}
}
