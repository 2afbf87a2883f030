/*
 * Implements the statistics operators as static methods over host containers. Most start from
 * values, which casts each element to a float and raises the host's error on an empty container,
 * or from paired, which also requires equal sizes. The numbers are then passed to Colt's
 * Descriptive, Probability and Gamma classes or to Apache Commons Math. Some methods build on
 * others, such as the standard deviation on the variance. The ...Of forms first evaluate an
 * expression for each element through each. Regression and ANOVA results are built by
 * GamaRegression and GamaAnova.
 */
package gama.extension.stats;

import cern.colt.list.DoubleArrayList;
import cern.jet.math.Arithmetic;
import cern.jet.stat.Descriptive;
import cern.jet.stat.Gamma;
import cern.jet.stat.Probability;
import gama.api.gaml.expressions.IExpression;
import gama.api.gaml.types.Cast;
import gama.api.runtime.GamaRuntimeException;
import gama.api.runtime.IScope;
import gama.api.types.list.GamaList;
import gama.api.types.list.IList;
import gama.api.types.map.GamaMap;
import gama.api.types.map.IMap;
import gama.api.types.matrix.IMatrix;
import gama.api.types.misc.IContainer;
import gama.extension.stats.analysis.GamaAnova;
import gama.extension.stats.analysis.GamaRegression;
import java.util.*;
import java.util.function.DoubleBinaryOperator;
import java.util.stream.IntStream;
import java.util.stream.StreamSupport;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.ml.clustering.*;
import org.apache.commons.math3.random.RandomDataGenerator;
import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.SummaryStatistics;
import org.apache.commons.math3.stat.correlation.SpearmansCorrelation;
import org.apache.commons.math3.stat.inference.TestUtils;

/** The statistics operators: descriptive statistics, probabilities, models and operations on data. */
public class Stats {

	/** The numbers of a container; the host's error when it is empty. */
	public static double[] values (IScope scope, IContainer<?, ?> c) {
		// The stream is sequential, so the numbers keep the container's iteration order, which the
		// paired and positional operators rely on.
		double[] v = StreamSupport.stream(c.spliterator(), false).mapToDouble(o -> Cast.asFloat(scope, o)).toArray();
		if (v.length == 0) throw new GamaRuntimeException("The container is empty");
		return v;
	}

	public static double[][] paired (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2) {
		double[][] v = { values(scope, c1), values(scope, c2) };
		// Both containers are read in full before the sizes are compared, so a casting error in
		// either comes first.
		if (v[0].length != v[1].length) throw new GamaRuntimeException("The containers have different sizes");
		return v;
	}

	public static IList<Double> list (double[] values) { return new GamaList<>(Arrays.stream(values).boxed().toList()); }

	private static DoubleArrayList data (IScope scope, IContainer<?, ?> c) { return new DoubleArrayList(values(scope, c)); }

	private static DoubleArrayList sorted (IScope scope, IContainer<?, ?> c) {
		DoubleArrayList data = data(scope, c);
		// Colt's median, quantile, quantileInverse and rankInterpolated expect ascending data,
		// hence the sort before each of those calls.
		data.sort();
		return data;
	}

	public static double opMedian (IScope scope, IContainer<?, ?> c) { return Descriptive.median(sorted(scope, c)); }

	public static double opVariance (IScope scope, IContainer<?, ?> c) { return variance(data(scope, c)); }

	/**
	 * The variance is built from the count, the sum and the sum of squares, the same three figures
	 * that the three-argument opVariance takes directly.
	 */
	private static double variance (DoubleArrayList d) { return Descriptive.variance(d.size(), Descriptive.sum(d), Descriptive.sumOfSquares(d)); }

	public static double opVariance (IScope scope, double sd) { return Descriptive.variance(sd); }

	public static double opVariance (IScope scope, int size, double sum, double sumOfSquares) { return Descriptive.variance(size, sum, sumOfSquares); }

	/**
	 * Descriptive.standardDeviation takes the square root of the variance computed above.
	 */
	public static double opStandardDeviation (IScope scope, IContainer<?, ?> c) { return Descriptive.standardDeviation(opVariance(scope, c)); }

	public static double opGeometricMean (IScope scope, IContainer<?, ?> c) { return Descriptive.geometricMean(data(scope, c)); }

	public static double opHarmonicMean (IScope scope, IContainer<?, ?> c) {
		DoubleArrayList d = data(scope, c);
		// The inversions are summed over the whole index range, 0 to size - 1, with both ends
		// included.
		return Descriptive.harmonicMean(d.size(), Descriptive.sumOfInversions(d, 0, d.size() - 1));
	}

	public static double opMeanDeviation (IScope scope, IContainer<?, ?> c) {
		DoubleArrayList d = data(scope, c);
		return Descriptive.meanDeviation(d, Descriptive.mean(d));
	}

	public static double opSkewness (IScope scope, IList<?> l) {
		DoubleArrayList d = data(scope, l);
		// Skewness and kurtosis both use the mean and the square root of the variance from
		// variance(d).
		return Descriptive.skew(d, Descriptive.mean(d), Math.sqrt(variance(d)));
	}

	public static double opKurtosis (IScope scope, IList<?> l) {
		DoubleArrayList d = data(scope, l);
		return Descriptive.kurtosis(d, Descriptive.mean(d), Math.sqrt(variance(d)));
	}

	public static double opKurtosis (IScope scope, double moment4, double sd) { return Descriptive.kurtosis(moment4, sd); }

	public static double opMoment (IScope scope, IContainer<?, ?> c, int k, double center) { return Descriptive.moment(data(scope, c), k, center); }

	public static double opRms (IScope scope, int size, double sumOfSquares) { return Descriptive.rms(size, sumOfSquares); }

	public static double opQuantile (IScope scope, IContainer<?, ?> c, double phi) { return Descriptive.quantile(sorted(scope, c), phi); }

	public static double opQuantileInverse (IScope scope, IContainer<?, ?> c, double x) { return Descriptive.quantileInverse(sorted(scope, c), x); }

	public static double opRankInterpolated (IScope scope, IContainer<?, ?> c, double x) { return Descriptive.rankInterpolated(sorted(scope, c), x); }

	public static double opDurbinWatson (IScope scope, IContainer<?, ?> c) { return Descriptive.durbinWatson(data(scope, c)); }

	public static double opAutoCorrelation (IScope scope, IContainer<?, ?> c, int lag) {
		DoubleArrayList d = data(scope, c);
		return Descriptive.autoCorrelation(d, lag, Descriptive.mean(d), variance(d));
	}

	public static double opCorrelation (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2) {
		double[][] v = paired(scope, c1, c2);
		DoubleArrayList d1 = new DoubleArrayList(v[0]), d2 = new DoubleArrayList(v[1]);
		// Colt's correlation needs each series' standard deviation from the caller; here these are
		// the square roots of the Commons Math variances of the two arrays.
		return Descriptive.correlation(d1, Math.sqrt(StatUtils.variance(v[0])), d2, Math.sqrt(StatUtils.variance(v[1])));
	}

	public static double opCovariance (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2) {
		double[][] v = paired(scope, c1, c2);
		return Descriptive.covariance(new DoubleArrayList(v[0]), new DoubleArrayList(v[1]));
	}

	public static double opSpearmanCorrelation (IScope scope, IContainer<?, ?> c1, IContainer<?, ?> c2) {
		double[][] v = paired(scope, c1, c2);
		return new SpearmansCorrelation().correlation(v[0], v[1]);
	}

	/** The mean absolute difference of all pairs, over twice the mean. */
	public static double opGini (IScope scope, IList<?> l) {
		double[] v = values(scope, l);
		double sum = 0;
		for (double x : v) { for (double y : v) { sum += Math.abs(x - y); } }
		// The double loop covers all n * n ordered pairs, including each value paired with itself.
		// Example [1, 3]: the differences sum to 4, and 4 / (2 * 2 * 2 * 2) = 0.25.
		return sum / (2.0 * v.length * v.length * StatUtils.mean(v));
	}

	public static int opMin (int a, int b) { return Math.min(a, b); }

	public static double opMin (int a, double b) { return Math.min(a, b); }

	public static double opMin (double a, int b) { return Math.min(a, b); }

	public static double opMin (double a, double b) { return Math.min(a, b); }

	public static int opMax (int a, int b) { return Math.max(a, b); }

	public static double opMax (int a, double b) { return Math.max(a, b); }

	public static double opMax (double a, int b) { return Math.max(a, b); }

	public static double opMax (double a, double b) { return Math.max(a, b); }

	public static Object opMin (IScope scope, IContainer<?, ?> c) { return reduce(scope, c, Math::min); }

	public static Object opMax (IScope scope, IContainer<?, ?> c) { return reduce(scope, c, Math::max); }

	public static Object opProduct (IScope scope, IContainer<?, ?> c) { return reduce(scope, c, (x, y) -> x * y); }

	/** The reduction of the numbers of a container: an int when they are all ints, else a float. */
	private static Object reduce (IScope scope, IContainer<?, ?> c, DoubleBinaryOperator op) {
		// The reduction runs on floats, and the container is streamed a second time to test
		// whether every element is an Integer. Example: the product of [2, 3] is the int 6, and
		// that of [2, 3.0] is the float 6.0.
		double r = Arrays.stream(values(scope, c)).reduce(op).getAsDouble();
		return StreamSupport.stream(c.spliterator(), false).allMatch(Integer.class::isInstance) ? (Object) (int) r : r;
	}

	/**
	 * Colt's normal takes the variance, hence sd * sd.
	 */
	public static double opNormalArea (IScope scope, double x, double mean, double sd) { return Probability.normal(mean, sd * sd, x); }

	public static double opNormalDensity (IScope scope, double x, double mean, double sd) { return new NormalDistribution(null, mean, sd).density(x); }

	/**
	 * The standard normal quantile is scaled and shifted; p = 0.5 gives 0 and so the mean.
	 */
	public static double opNormalInverse (IScope scope, double p, double mean, double sd) { return mean + sd * Probability.normalInverse(p); }

	public static double opStudentArea (IScope scope, double x, int df) { return Probability.studentT(df, x); }

	public static double opStudentTInverse (IScope scope, double alpha, int df) { return Probability.studentTInverse(alpha, df); }

	public static double opChiSquare (IScope scope, double x, double df) { return Probability.chiSquare(df, x); }

	public static double opChiSquareComplemented (IScope scope, double x, double df) { return Probability.chiSquareComplemented(df, x); }

	public static double opBinomialSum (IScope scope, int k, int n, double p) { return Probability.binomial(k, n, p); }

	public static double opBinomialComplemented (IScope scope, int k, int n, double p) { return Probability.binomialComplemented(k, n, p); }

	public static double opBinomialCoeff (IScope scope, int n, int k) { return Arithmetic.binomial(n, k); }

	/** Colt's gamma distribution takes the rate first and the shape second. */
	public static double opGamma (IScope scope, double x, double shape, double rate) { return Probability.gamma(rate, shape, x); }

	/**
	 * The same argument swap as in opGamma: the rate is passed before the shape.
	 */
	public static double opGammaComplemented (IScope scope, double x, double shape, double rate) { return Probability.gammaComplemented(rate, shape, x); }

	public static double opGamma (IScope scope, double x) { return Gamma.gamma(x); }

	public static double opLogGamma (IScope scope, double x) { return Gamma.logGamma(x); }

	public static double opBeta (IScope scope, double a, double b) { return Gamma.beta(a, b); }

	public static double opIncompleteBeta (IScope scope, double a, double b, double x) { return Gamma.incompleteBeta(a, b, x); }

	public static double opIncompleteGamma (IScope scope, double a, double x) { return Gamma.incompleteGamma(a, x); }

	public static double opIncompleteGammaComplement (IScope scope, double a, double x) { return Gamma.incompleteGammaComplement(a, x); }

	/**
	 * Two-sided: twice the lower tail at -|t|, so t = 0 gives 1.
	 */
	public static double opPvalueForTstat (IScope scope, double t, int df) { return 2 * Probability.studentT(df, -Math.abs(t)); }

	/**
	 * The upper tail of the F distribution, through the regularized incomplete beta at dfDen /
	 * (dfDen + dfNum * f); f = 0 gives x = 1 and a p-value of 1.
	 */
	public static double opPvalueForFstat (IScope scope, double f, int dfNum, int dfDen) { return Gamma.incompleteBeta(dfDen / 2.0, dfNum / 2.0, dfDen / (dfDen + dfNum * f)); }

	public static GamaRegression opRegression (IScope scope, IMatrix<?> data) { return new GamaRegression(scope, data); }

	public static GamaRegression opGlm (IScope scope, IMatrix<?> data) { return opRegression(scope, data); }

	public static double opPredict (IScope scope, GamaRegression regression, IList<?> x) { return regression.predict(scope, x); }

	public static IList<Double> residuals (IScope scope, GamaRegression regression) { return regression.getResiduals(); }

	public static double rSquare (IScope scope, GamaRegression regression) { return regression.getRSquare(); }

	public static GamaAnova anova (IScope scope, IList<?> groups) {
		// The groups are flattened into one array of values and a parallel list of group
		// positions; [[1, 2], [3]] gives values [1, 2, 3] and labels [0, 0, 1]. Every element of
		// groups must be a non-empty container of numbers.
		List<Double> values = new ArrayList<>();
		List<Integer> labels = new ArrayList<>();
		for (int g = 0; g < groups.size(); g++) {
			for (double v : values(scope, (IContainer<?, ?>) groups.get(g))) {
				values.add(v);
				labels.add(g);
			}
		}
		return new GamaAnova(scope, values.stream().mapToDouble(Double::doubleValue).toArray(), Map.of("groups", labels));
	}

	public static GamaAnova multiAnova (IScope scope, IList<?> values, IList<?> factor1, IList<?> factor2) {
		// The LinkedHashMap keeps factor1 before factor2 when GamaAnova iterates the factors.
		Map<String, List<?>> factors = new LinkedHashMap<>();
		factors.put("factor1", factor1);
		factors.put("factor2", factor2);
		return new GamaAnova(scope, values(scope, values), factors);
	}

	/**
	 * Commons Math's two-sample tTest returns the two-sided p-value without assuming equal
	 * variances.
	 */
	public static double opTTest (IScope scope, IList<?> l1, IList<?> l2) { return TestUtils.tTest(values(scope, l1), values(scope, l2)); }

	public static int powerTestCSE (IScope scope, IList<?> l, double effect, double alpha, double power) {
		double z = Probability.normalInverse(1 - alpha / 2) + Probability.normalInverse(power);
		// The sample size is (z(1 - alpha / 2) + z(power)) * sd / effect, squared and rounded up.
		// Example: alpha 0.05 and power 0.8 give z of about 1.96 + 0.84 = 2.80; with sd equal to
		// effect that is 7.84, so 8.
		return (int) Math.ceil(Math.pow(z * opStandardDeviation(scope, l) / effect, 2));
	}

	public static IList<IList<Integer>> opDBScan (IScope scope, IList<?> points, double eps, int minPoints) {
		List<DoublePoint> p = points(scope, points);
		// Each point is a container of coordinates; points that DBSCAN leaves as noise appear in
		// no returned cluster.
		return clusters(new DBSCANClusterer<DoublePoint>(eps, minPoints).cluster(p), p);
	}

	/**
	 * -1 as the iteration limit lets Commons Math run k-means++ without a maximum.
	 */
	public static IList<IList<Integer>> opKMeans (IScope scope, IList<?> points, int k) { return opKMeans(scope, points, k, -1); }

	public static IList<IList<Integer>> opKMeans (IScope scope, IList<?> points, int k, int maxIterations) {
		List<DoublePoint> p = points(scope, points);
		return clusters(new KMeansPlusPlusClusterer<DoublePoint>(k, maxIterations).cluster(p), p);
	}

	private static List<DoublePoint> points (IScope scope, IList<?> points) { return points.stream().map(p -> new DoublePoint(values(scope, (IContainer<?, ?>) p))).toList(); }

	private static IList<IList<Integer>> clusters (List<? extends Cluster<DoublePoint>> clusters, List<DoublePoint> points) {
		// An identity map is needed because DoublePoint equality compares coordinates, so two
		// input points at the same place would otherwise share one index; the clusterers return
		// the same instances they were given.
		Map<DoublePoint, Integer> index = new IdentityHashMap<>();
		for (DoublePoint p : points) { index.put(p, index.size()); }
		IList<IList<Integer>> result = new GamaList<>();
		for (Cluster<DoublePoint> c : clusters) { result.add(new GamaList<>(c.getPoints().stream().map(index::get).toList())); }
		return result;
	}

	public static double opDynamicTimeWarping (IScope scope, IList<?> s1, IList<?> s2) { return opDynamicTimeWarping(scope, s1, s2, Math.max(s1.size(), s2.size())); }

	/** The cheapest alignment of the two series, pairing indexes at most window apart (Sakoe-Chiba band). */
	public static double opDynamicTimeWarping (IScope scope, IList<?> s1, IList<?> s2, int window) {
		double[] a = values(scope, s1), b = values(scope, s2);
		// The band is widened to at least the length difference; otherwise the last cell could not
		// be reached and the result would stay infinite.
		int w = Math.max(window, Math.abs(a.length - b.length));
		double[][] cost = new double[a.length + 1][b.length + 1];
		for (double[] row : cost) { Arrays.fill(row, Double.POSITIVE_INFINITY); }
		cost[0][0] = 0;
		for (int i = 1; i <= a.length; i++) {
			for (int j = Math.max(1, i - w); j <= Math.min(b.length, i + w); j++) {
				// Each cell adds the local difference to the cheapest of its diagonal, upper and
				// left predecessors, and cells outside the band stay infinite. Example [1, 2]
				// against [1, 3]: cost[1][1] = 0, cost[1][2] = 2, cost[2][1] = 1 and cost[2][2] =
				// 1 + 0 = 1.
				cost[i][j] = Math.abs(a[i - 1] - b[j - 1]) + Math.min(cost[i - 1][j - 1], Math.min(cost[i - 1][j], cost[i][j - 1]));
			}
		}
		return cost[a.length][b.length];
	}

	public static IList<Double> rollingVC (IScope scope, IList<?> l) { return rolling(scope, l, true); }

	public static IList<Double> rollingSE (IScope scope, IList<?> l) { return rolling(scope, l, false); }

	private static IList<Double> rolling (IScope scope, IList<?> l, boolean vc) {
		SummaryStatistics s = new SummaryStatistics();
		IList<Double> result = new GamaList<>();
		for (double v : values(scope, l)) {
			s.addValue(v);
			// After each value, the running standard deviation is divided by the running mean
			// (coefficient of variation) or by sqrt(n) (standard error); the first entry's
			// standard deviation is 0.
			result.add(s.getStandardDeviation() / (vc ? s.getMean() : Math.sqrt(s.getN())));
		}
		return result;
	}

	public static double opHSIC (IScope scope, IList<?> l1, IList<?> l2) {
		double[][] v = paired(scope, l1, l2);
		// Only the first kernel is centred: since the centring matrix H is idempotent, trace(KHLH)
		// equals the sum of the entries of HKH times those of L. The identity permutation gives
		// the observed statistic.
		return hsic(centred(gram(v[0])), gram(v[1]), IntStream.range(0, v[0].length).toArray());
	}

	public static double opHSICPValue (IScope scope, IList<?> l1, IList<?> l2, int permutations) {
		double[][] v = paired(scope, l1, l2), k = centred(gram(v[0])), l = gram(v[1]);
		int n = k.length, above = 0;
		double observed = hsic(k, l, IntStream.range(0, n).toArray());
		RandomDataGenerator random = new RandomDataGenerator();
		for (int p = 0; p < permutations; p++) {
			// The generator is created on each call and not seeded from the scope, so the p-value
			// can change between calls. Ties count as at least as large, and adding 1 to both
			// counts keeps the result above 0; with 99 permutations and 4 above, it is 5 / 100 =
			// 0.05.
			if (hsic(k, l, random.nextPermutation(n, n)) >= observed) { above++; }
		}
		return (1.0 + above) / (1.0 + permutations);
	}

	/** Hilbert-Schmidt independence criterion trace(KHLH) / (n - 1)^2, L permuted by p. */
	private static double hsic (double[][] k, double[][] l, int[] p) {
		double sum = 0;
		for (int i = 0; i < k.length; i++) {
			// p reorders L's rows and columns together, which permutes the second series against
			// the first.
			for (int j = 0; j < k.length; j++) { sum += k[i][j] * l[p[i]][p[j]]; }
		}
		return sum / ((k.length - 1.0) * (k.length - 1));
	}

	/** HKH: the kernel matrix less its row and column means. */
	private static double[][] centred (double[][] k) {
		int n = k.length;
		double[] mean = Arrays.stream(k).mapToDouble(StatUtils::mean).toArray();
		double all = StatUtils.mean(mean);
		double[][] c = new double[n][n];
		for (int i = 0; i < n; i++) {
			// The Gaussian kernel from gram is symmetric, so each row mean also serves as the
			// column mean mean[j].
			for (int j = 0; j < n; j++) { c[i][j] = k[i][j] - mean[i] - mean[j] + all; }
		}
		return c;
	}

	/** The Gaussian kernel matrix, of width the median distance between the values. */
	private static double[][] gram (double[] x) {
		int n = x.length;
		DoubleArrayList distances = new DoubleArrayList();
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) { distances.add(Math.abs(x[i] - x[j])); }
		}
		distances.sort();
		// The distances are sorted first because Colt's median expects ascending data.
		double width = Descriptive.median(distances);
		double[][] k = new double[n][n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) { k[i][j] = Math.exp(-Math.pow(x[i] - x[j], 2) / (2 * width * width)); }
		}
		return k;
	}

	public static IList<IList<Object>> opSplit (IScope scope, IList<?> l) { return opSplitIn(scope, l, 2); }

	public static IList<IList<Object>> opSplitIn (IScope scope, IList<?> l, int n) { return opSplitIn(scope, l, n, false); }

	public static IList<IList<Object>> opSplitIn (IScope scope, IList<?> l, int n, boolean strict) {
		double[] v = values(scope, l);
		double min = StatUtils.min(v), width = (StatUtils.max(v) - min) / n;
		// n - 1 equal-width stops lie between the minimum and the maximum; values from 0 to 10
		// with n = 2 give the single stop 5.
		return opSplitUsing(scope, l, list(IntStream.range(1, n).mapToDouble(i -> min + i * width).toArray()), strict);
	}

	public static IList<IList<Object>> opSplitUsing (IScope scope, IList<?> l, IList<?> stops) { return opSplitUsing(scope, l, stops, false); }

	/** stops.size + 1 groups: a value goes above each stop below it, and above a stop equal to it when strict. */
	public static IList<IList<Object>> opSplitUsing (IScope scope, IList<?> l, IList<?> stops, boolean strict) {
		IList<IList<Object>> groups = new GamaList<>();
		for (int g = 0; g <= stops.size(); g++) { groups.add(new GamaList<>()); }
		double[] s = stops.stream().mapToDouble(x -> Cast.asFloat(scope, x)).toArray();
		for (Object o : l) {
			double v = Cast.asFloat(scope, o);
			// The group is the number of stops below the value, plus those equal to it when
			// strict: with stops [5], the value 5 goes to group 0, or to group 1 when strict. The
			// count does not depend on the order of the stops.
			groups.get((int) Arrays.stream(s).filter(x -> x < v || strict && x == v).count()).add(o);
		}
		return groups;
	}

	/** The expression's value for each element, bound in the scope under the name. */
	private static IList<Object> each (IScope scope, String name, IContainer<?, ?> c, IExpression e) {
		IList<Object> result = new GamaList<>();
		for (Object o : c) {
			// The variable stays bound to the last element after the loop.
			scope.setVar(name, o);
			result.add(e.value(scope));
		}
		return result;
	}

	public static double opMeanOf (IScope scope, String name, IContainer<?, ?> c, IExpression e) { return StatUtils.mean(values(scope, each(scope, name, c, e))); }

	/**
	 * The evaluated values go through opVariance, so the variance is computed as for a plain
	 * container.
	 */
	public static double opVarianceOf (IScope scope, String name, IContainer<?, ?> c, IExpression e) { return opVariance(scope, each(scope, name, c, e)); }

	public static Object opMinOf (IScope scope, String name, IContainer<?, ?> c, IExpression e) { return opMin(scope, each(scope, name, c, e)); }

	public static Object opMaxOf (IScope scope, String name, IContainer<?, ?> c, IExpression e) { return opMax(scope, each(scope, name, c, e)); }

	public static Object opProductOf (IScope scope, String name, IContainer<?, ?> c, IExpression e) { return opProduct(scope, each(scope, name, c, e)); }

	public static IMap<Object, Integer> opFrequencyOf (IScope scope, String name, IContainer<?, ?> c, IExpression e) {
		IMap<Object, Integer> frequencies = new GamaMap<>();
		// merge starts a value at 1 and adds 1 on each repeat, keyed by the expression's value.
		for (Object v : each(scope, name, c, e)) { frequencies.merge(v, 1, Integer::sum); }
		return frequencies;
	}
}
