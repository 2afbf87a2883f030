/*
 * Registers the stats extension with the GAML kernel: the types anova and regression, backed by
 * GamaAnova and GamaRegression, read-only fields on those types, and a long list of operators.
 * initialize runs the type, field and operator steps in that order, and initializeOperator calls
 * initializeOperator2 as its last step, so all registration happens in one pass. Each operator
 * entry finds its Java method reflectively with getMethod and pairs it with a lambda that unpacks
 * the evaluated arguments, converts scalars through Cast, and calls the same static method
 * directly. A signature that does not match makes getMethod throw NoSuchMethodException, which
 * ends initialize and skips every registration after it.
 */
package gaml.additions.stats;

import gama.api.additions.AbstractGamlAdditions;
import gama.api.additions.IGamaGetter;
import gama.api.gaml.expressions.IExpression;
import gama.api.gaml.types.Cast;
import gama.api.kernel.agent.IAgent;
import gama.api.types.list.IList;
import gama.api.types.map.IMap;
import gama.api.types.matrix.IMatrix;
import gama.api.types.misc.IContainer;
import gama.extension.stats.Distribution;
import gama.extension.stats.MapComparison;
import gama.extension.stats.SpatialStatistics;
import gama.extension.stats.Stats;
import gama.extension.stats.analysis.GamaAnova;
import gama.extension.stats.analysis.GamaAnovaType;
import gama.extension.stats.analysis.GamaRegression;
import gama.extension.stats.analysis.GamaRegressionType;
import gama.extension.stats.analysis.Stochanalysis;
import gama.extension.stats.sampling.Morris;
import gama.extension.stats.sampling.Sobol;

/**
 * The Class GamlAdditions.
 */
public class GamlAdditions extends AbstractGamlAdditions {

	/**
	 * Entry point of the registration. It declares the reflective exceptions because the operator
	 * steps below call getMethod, and any failure there is passed straight to the caller.
	 */
	@Override
	public void initialize () throws SecurityException, NoSuchMethodException {
		// Types go first. The field and operator entries below name the same GamaAnova and
		// GamaRegression classes as owners or result types.
		initializeType();

		// Fields are registered before operators. Neither step reads what the other registers
		// here, so this order is a convention of the file.
		initializeVars();

		// This call also covers the Stats, analysis and sampling operators, because
		// initializeOperator hands off to initializeOperator2 at its end.
		initializeOperator();

	}

	/**
	 * Initialize type.
	 */
	public void initializeType () {

		// Each call ties a GAML type name to a type object built with TM and to the Java class
		// that holds its values. Renaming the string changes the name that models use for the
		// type.
		_type("anova", new GamaAnovaType(TM), GamaAnova.class);
		// The regression type returned by glm, build and the other operators below comes from this
		// registration, through the GamaRegression class.
		_type("regression", new GamaRegressionType(TM), GamaRegression.class);

	}

	/**
	 * Initialize vars.
	 */
	public void initializeVars () {

	 // Each field getter receives the owning value as os[0] and casts it to the class given as the
	 // first argument. The cast succeeds only when the field is read on a GamaAnova, so the owner
	 // class and the cast must be changed together.
	 _field(GamaAnova.class, "p_value", (scope, os) -> ((GamaAnova) os[0]).getPValue(), 2,
			 GamaAnova.class, 2, 0, 0);

	 _field(GamaAnova.class, "f_stat", (scope, os) -> ((GamaAnova) os[0]).getFStat(), 2,
			 GamaAnova.class, 2, 0, 0);

	 // df_num and df_den share one shape of numeric arguments, which differs from the one used by
	 // p_value and f_stat. Keep the getter's return kind and these numbers in step.
	 _field(GamaAnova.class, "df_num", (scope, os) -> ((GamaAnova) os[0]).getDfNum(), 1,
			 GamaAnova.class, 1, 0, 0);

	 _field(GamaAnova.class, "df_den", (scope, os) -> ((GamaAnova) os[0]).getDfDen(), 1,
			 GamaAnova.class, 1, 0, 0);

	 // p_values and f_stats pass a different trailing pair of numbers from the scalar ANOVA
	 // fields. They are the multi-factor counterparts read from the same GamaAnova object.
	 _field(GamaAnova.class, "p_values", (scope, os) -> ((GamaAnova) os[0]).getPValues(), 10,
			 GamaAnova.class, 10, 2, 4);

	 _field(GamaAnova.class, "f_stats", (scope, os) -> ((GamaAnova) os[0]).getFStats(), 10,
			 GamaAnova.class, 10, 2, 4);

	 // The regression fields use the same getter pattern as the ANOVA fields above, with
	 // GamaRegression as both the owner and the cast target.
	 _field(GamaRegression.class, "parameters", (scope, os) ->  ((GamaRegression) os[0]).getParameters(), 5,
			 GamaRegression.class, 5, 2, 0);

	 _field(GamaRegression.class, "std_errors", (scope, os) -> ((GamaRegression) os[0]).getStdErrors(), 5,
			 GamaRegression.class, 5, 2, 0);

	 // p_values is also registered for GamaAnova. The two entries are told apart only by their
	 // owner class, so each cast has to stay matched to its own owner.
	 _field(GamaRegression.class, "p_values", (scope, os) -> ((GamaRegression) os[0]).getPValues(), 5,
			 GamaRegression.class, 5, 2, 0);

	 _field(GamaRegression.class, "nb_features", (scope, os) -> ((GamaRegression) os[0]).getNbFeatures(), 1,
				 GamaRegression.class, 1, 0, 0);

	 	// The field name RSquare differs in case from the operator rSquare registered later.
	 	// Models spell each one exactly as registered.
	 	_field(GamaRegression.class, "RSquare", (scope, os) -> ((GamaRegression) os[0]).getRSquare(), 2,
	 			GamaRegression.class, 2, 0, 0);

	 // The residuals field and the residuals operator in initializeOperator2 both produce
	 // residuals from a GamaRegression, one through getResiduals and one through Stats.residuals.
	 _field(GamaRegression.class, "residuals", (scope, os) ->  ((GamaRegression) os[0]).getResiduals(), 5,
			GamaRegression.class, 5, 2, 0);

	}

	/**
	 * Initialize operator.
	 *
	 * @throws SecurityException
	 *             the security exception
	 * @throws NoSuchMethodException
	 *             the no such method exception
	 */
	public void initializeOperator () throws SecurityException, NoSuchMethodException {

		// METHODS FROM DISTRIBUTION CLASS
		_operator(S("distribution2d_of"), Distribution.class.getMethod("Distribution2dOf", SC, IC, IC, I, D, D, I, D, D),
				null, AI, GM, F, -13, 5, 4, -13,
				(scope, os) -> Distribution.Distribution2dOf(scope, (IContainer<?, ?>) os[0], (IContainer<?, ?>) os[1],
						Cast.asInt(scope, os[2]), Cast.asFloat(scope, os[3]), Cast.asFloat(scope, os[4]),
						Cast.asInt(scope, os[5]), Cast.asFloat(scope, os[6]), Cast.asFloat(scope, os[7])),
				F);

		// This is the two-argument overload of distribution2d_of. Binary lambdas take the scope
		// and two separate values instead of an array, and the IGamaGetter.Binary cast fixes which
		// getter interface the three-parameter lambda implements.
		_operator(S("distribution2d_of"), Distribution.class.getMethod("Distribution2dOf", SC, IC, IC), null,
				AI, GM, F, -13, 5, 4, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Distribution.Distribution2dOf(scope,
						(IContainer<?, ?>) first, (IContainer<?, ?>) second),
				F);

		// The Java method takes four values after the scope, so the lambda reads os[0] to os[3].
		// The bin count is converted with Cast.asInt and both bounds with Cast.asFloat before the
		// call.
		_operator(S("distribution_of"), Distribution.class.getMethod("DistributionOf", SC, IC, I, D, D), null,
				AI, GM, F, -13, 5, 4, -13,
				(scope, os) -> Distribution.DistributionOf(scope, (IContainer<?, ?>) os[0], Cast.asInt(scope, os[1]),
						Cast.asFloat(scope, os[2]), Cast.asFloat(scope, os[3])),
				F);

		// For the same operator name, the entries differ only in the parameter list given to
		// getMethod and in the lambda shape. Each overload needs its own registration with a
		// matching Java signature.
		_operator(S("distribution_of"), Distribution.class.getMethod("DistributionOf", SC, IC, I), null,
				AI, 	GM, F, -13, 5, 4, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Distribution.DistributionOf(scope,
						(IContainer<?, ?>) first, Cast.asInt(scope, second)),
				F);

		// The one-argument form uses IGamaGetter.Unary, which receives only the scope and the
		// container.
		_operator(S("distribution_of"), Distribution.class.getMethod("DistributionOf", SC, IC), null,
				AI, GM,	F, -13, 5, 4, -13,
				(IGamaGetter.Unary) (scope, first) -> Distribution.DistributionOf(scope, (IContainer<?, ?>) first), F);

		// This five-parameter overload converts both trailing values with Cast.asInt, while the
		// eight-parameter form above mixes int and float conversions. Each argument position is
		// converted to the type its Java parameter expects.
		_operator(S("distribution2d_of"), Distribution.class.getMethod("Distribution2dOf", SC, IC, IC, I, I), null,
				AI, GM, F, -13, 5, 4, -13,
				(scope, os) -> Distribution.Distribution2dOf(scope, (IContainer<?, ?>) os[0], (IContainer<?, ?>) os[1],
						Cast.asInt(scope, os[2]), Cast.asInt(scope, os[3])),
				F);

		// METHODS FROM MAPCOMPARISON CLASS
		_operator(S("fuzzy_kappa"), MapComparison.class
				.getMethod("fuzzyKappa", SC, IContainer.Addressable.class, LI, LI, LI, LI, IM, D), null,
				AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.fuzzyKappa(scope, (IContainer.Addressable) os[0], (IList<Integer>) os[1],
						(IList<Integer>) os[2], (IList<Integer>) os[3], (IList<Integer>) os[4], (IMatrix<Double>) os[5],
						Cast.asFloat(scope, os[6])),
				F);

		// The Java parameter list has ten entries, so after the scope the lambda reads nine
		// values, os[0] to os[8]. The final list is passed without conversion.
		_operator(S("fuzzy_kappa_sim"), MapComparison.class
				.getMethod("fuzzyKappaSimulation", SC, IContainer.Addressable.class, LI, LI, LI, LI, LI, IM, D, LI),
				null, AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.fuzzyKappaSimulation(scope, (IContainer.Addressable) os[0],
						(IList<Double>) os[1], (IList<Double>) os[2], (IList<Double>) os[3], (IList<Double>) os[4],
						(IList<Double>) os[5], (IMatrix) os[6], Cast.asFloat(scope, os[7]), (IList<Integer>) os[8]),
				F);

		// This variant drops the trailing list, so the lambda stops at os[7]. A Java overload of
		// fuzzyKappaSimulation without that last parameter must exist or getMethod throws.
		_operator(S("fuzzy_kappa_sim"), MapComparison.class.getMethod("fuzzyKappaSimulation", SC,
				IContainer.Addressable.class, LI, LI, LI, LI, LI, IM, D), null,
				AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.fuzzyKappaSimulation(scope, (IContainer.Addressable) os[0],
						(IList<Double>) os[1], (IList<Double>) os[2], (IList<Double>) os[3], (IList<Double>) os[4],
						(IList<Double>) os[5], (IMatrix) os[6], Cast.asFloat(scope, os[7])),
				F);

		// This overload of fuzzy_kappa extends the seven-value form registered earlier with one
		// more list, read as os[7]. Generic element types in these casts are erased at runtime, so
		// each cast checks only that the argument is an IList.
		_operator(S("fuzzy_kappa"), MapComparison.class
				.getMethod("fuzzyKappa", SC, IContainer.Addressable.class, LI, LI, LI, LI, IM, D, LI),
				null, AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.fuzzyKappa(scope, (IContainer.Addressable) os[0], (IList<Integer>) os[1],
						(IList<Integer>) os[2], (IList<Integer>) os[3], (IList<Integer>) os[4],
						(IMatrix<Double>) os[5], Cast.asFloat(scope, os[6]), (IList<Integer>) os[7]),
				F);

		// The five-list form of kappa_sim casts its lists as IList<Double>, while the four-list
		// form below casts them as IList<Integer>. Because of erasure, neither cast checks the
		// element types.
		_operator(S("kappa_sim"), MapComparison.class.getMethod("kappaSimulation", SC, LI, LI, LI, LI, LI), null,
				AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.kappaSimulation(scope, (IList<Double>) os[0], (IList<Double>) os[1],
						(IList<Double>) os[2], (IList<Double>) os[3], (IList<Double>) os[4]),
				F);

		// This binary operator compares two lists element for element and passes both to
		// percentAbsoluteDeviation without converting them.
		_operator(S("percent_absolute_deviation"), MapComparison.class.getMethod("percentAbsoluteDeviation", SC, LI, LI),
				null, AI, d, F, -13, 2, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> MapComparison.percentAbsoluteDeviation(scope,
						(IList<Double>) first, (IList<Double>) second),
				F);

		_operator(S("kappa_sim"), MapComparison.class.getMethod("kappaSimulation", SC, LI, LI, LI, LI), null,
				AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.kappaSimulation(scope, (IList<Integer>) os[0], (IList<Integer>) os[1],
						(IList<Integer>) os[2], (IList<Integer>) os[3]),
				F);

		// There are two kappa overloads, taking three or four lists. GAML picks one by the number
		// of arguments the model passes.
		_operator(S("kappa"), MapComparison.class.getMethod("kappa", SC, LI, LI, LI), null,
				AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.kappa(scope, (IList<Integer>) os[0], (IList<Integer>) os[1],
						(IList<Integer>) os[2]),
				F);

		_operator(S("kappa"), MapComparison.class.getMethod("kappa", SC, LI, LI, LI, LI), null,
				AI, d, F, -13, 2, -13, -13,
				(scope, os) -> MapComparison.kappa(scope, (IList<Integer>) os[0], (IList<Integer>) os[1],
						(IList<Integer>) os[2], (IList<Integer>) os[3]),
				F);

		// METHODS FROM SPATIALSTATISTIC CLASS
		_operator(S("IDW", "inverse_distance_weighting"),
				SpatialStatistics.class.getMethod("primIDW", SC, IC, GM, i), null, AI, GM, F, -13,
				-13, -13, -13, (scope, os) -> SpatialStatistics.primIDW(scope, (IContainer) os[0],
						(IMap) os[1], Cast.asInt(scope, os[2])),
				F);

		// KNN receives os[0] cast to IAgent, not to a container. Passing a non-agent first
		// argument fails at this cast before KNN runs.
		_operator(S("k_nearest_neighbors"),
				SpatialStatistics.class.getMethod("KNN", SC, IA, GM, i), null, AI, O, F, -298,
				-13, -13, -13,
				(scope, os) -> SpatialStatistics.KNN(scope, (IAgent) os[0], (IMap) os[1],
						Cast.asInt(scope, os[2])),
				F);

		// The Java method name hierarchicalClusteringe is looked up exactly as spelled. Renaming
		// it in SpatialStatistics without changing this string makes getMethod throw.
		_operator(S("hierarchical_clustering"), SpatialStatistics.class
				.getMethod("hierarchicalClusteringe", SC, IC, D), null, AI, LI, F, -13,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> SpatialStatistics.hierarchicalClusteringe(scope,
						(IContainer) first, Cast.asFloat(scope, second)),
				F);

		// Two operator name strings are given to S here, and both map to the same
		// simpleClusteringByDistance call.
		_operator(S("simple_clustering_by_distance", "simple_clustering_by_envelope_distance"),
				SpatialStatistics.class.getMethod("simpleClusteringByDistance", SC, IC, D), null, AI, LI, F, -13,
				-199, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> SpatialStatistics.simpleClusteringByDistance(scope,
						(IContainer) first, Cast.asFloat(scope, second)),
				F);

		// moranIndex takes a list of values and a matrix of weights. Both are cast without
		// conversion, so a model has to pass them already in those container types.
		_operator(S("moran"), SpatialStatistics.class.getMethod("moranIndex", SC, LI, IM), null,
				AI, d, F, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> SpatialStatistics.moranIndex(scope,
						(IList<Double>) first, (IMatrix<Double>) second),
				F);

		// The registration continues in a second method. Every entry still runs during initialize,
		// because the call is unconditional and comes last.
		initializeOperator2();
	}

	/**
	 * Initialize operator 2.
	 *
	 * @throws SecurityException
	 *             the security exception
	 * @throws NoSuchMethodException
	 *             the no such method exception
	 */
	public void initializeOperator2 () throws SecurityException, NoSuchMethodException {

		// METHODS FROM STATS CLASS
		_operator(S("incomplete_gamma_complement"), Stats.class.getMethod("opIncompleteGammaComplement", SC, D, D),
				null, AI, D, T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opIncompleteGammaComplement(scope,
						Cast.asFloat(scope, first), Cast.asFloat(scope, second)),
				F);

		// rolling_vc and rolling_se take a single list and return a list, through the Unary
		// getter.
		_operator(S("rolling_vc"), Stats.class.getMethod("rollingVC", SC, LI), null, AI, LI, T, 5, 2, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.rollingVC(scope, (IList<Double>) first), F);

		_operator(S("log_gamma", "lgamma"), Stats.class.getMethod("opLogGamma", SC, D), null, AI, D, T, 2, -13, -13,
				-13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opLogGamma(scope, Cast.asFloat(scope, first)), F);

		// Both arguments are converted to int before opBinomialCoeff, so fractional inputs reach
		// the Java method only after Cast.asInt.
		_operator(S("binomial_coeff"), Stats.class.getMethod("opBinomialCoeff", SC, I, I), null, AI, D, T, 2, -13,
				-13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opBinomialCoeff(scope, Cast.asInt(scope, first),
						Cast.asInt(scope, second)),
				F);

		// opMedian is given a container of any element type through an unchecked cast. Which
		// elements it accepts depends on Stats, not on this entry.
		_operator(S("median"), Stats.class.getMethod("opMedian", SC, IC), null, I(1, 2, 7, 6), O, T, -299, -13, -13,
				-13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opMedian(scope, (IContainer<?, Double>) first), F);

		// glm returns a GamaRegression built from a matrix. Its result class is given directly as
		// the type argument, and it ties to the regression type registered in initializeType.
		_operator(S("glm"), Stats.class.getMethod("opGlm", SC, IM), null, AI, GamaRegression.class, F, 21, -13, -13,
				-13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opGlm(scope, (IMatrix<Double>) first), F);

		_operator(S("binomial_complemented"), Stats.class.getMethod("opBinomialComplemented", SC, I, I, D), null, AI,
				D, T, 2, -13, -13, -13,
				(scope, os) -> Stats.opBinomialComplemented(scope, Cast.asInt(scope, os[0]), Cast.asInt(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		_operator(S("min"), Stats.class.getMethod("opMin", I, I), null, AI, I, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMin(Cast.asInt(scope, first),
						Cast.asInt(scope, second)),
				F);

		// mean_of is one of the six operators, with frequency_of, variance_of, min_of, product_of
		// and max_of, that take a String, a container and an IExpression. These are the only
		// entries that pass T as the final argument. The expression arrives unevaluated and is
		// handed to Stats as it is.
		_operator(S("mean_of"), Stats.class.getMethod("opMeanOf", SC, S, IC, IE), null, AI, O, F, -1197, -13, -13,
				-13,
				(scope, os) -> Stats.opMeanOf(scope, (String) os[0], (IContainer) os[1], (IExpression) os[2]), T);

		_operator(S("frequency_of"), Stats.class.getMethod("opFrequencyOf", SC, S, IC, IE), null, AI, GM, T, -13, 1,
				-297, -13,
				(scope, os) -> Stats.opFrequencyOf(scope, (String) os[0], (IContainer) os[1], (IExpression) os[2]), T);

		// dbscan reads a list of points, a float radius and an int minimum count in that order.
		// Swapping the order in the lambda would send the wrong values to the Java method with no
		// compile error.
		_operator(S("dbscan"), Stats.class.getMethod("opDBScan", SC, LI, D, I), null, AI, LI, F, 5, -13, -13, -13,
				(scope, os) -> Stats.opDBScan(scope, (IList) os[0], Cast.asFloat(scope, os[1]),
						Cast.asInt(scope, os[2])),
				F);

		// The getMethod list for powerTestCSE uses d rather than D for its three scalars. The
		// lookup must match the primitive or boxed kind actually declared in Stats.
		_operator(S("power_test"), Stats.class.getMethod("powerTestCSE", SC, LI, d, d, d), null, AI, I, T, 1, -13,
				-13, -13,
				(scope, os) -> Stats.powerTestCSE(scope, (IList<Double>) os[0], Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2]), Cast.asFloat(scope, os[3])),
				F);

		_operator(S("gamma"), Stats.class.getMethod("opGamma", SC, D), null, AI, D, T, 2, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opGamma(scope, Cast.asFloat(scope, first)), F);

		// split_using has a two-list form here and a form with a trailing boolean registered
		// further down. GAML picks between them by argument count.
		_operator(S("split_using"), Stats.class.getMethod("opSplitUsing", SC, LI, LI), null, I(1, 2, 7), LI, T, -13,
				5, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opSplitUsing(scope, (IList<Object>) first,
						(IList<Integer>) second),
				F);

		_operator(S("gini"), Stats.class.getMethod("opGini", SC, LI), null, AI, d, F, -13, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opGini(scope, (IList<Double>) first), F);

		// Unlike the aggregations with a single number, rank_interpolated takes a container and a
		// float, and the float is converted with Cast.asFloat.
		_operator(S("rank_interpolated"), Stats.class.getMethod("opRankInterpolated", SC, IC, D), null, I(1, 2), D, T,
				2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opRankInterpolated(scope,
						(IContainer<?, ?>) first, Cast.asFloat(scope, second)),
				F);

		// The boolean third argument is converted with Cast.asBool. The two-argument split_in
		// overload registered later leaves that argument out.
		_operator(S("split_in"), Stats.class.getMethod("opSplitIn", SC, LI, i, b), null, I(1, 2), LI, T, -13, 5,
				-13, -13,
				(scope, os) -> Stats.opSplitIn(scope, (IList) os[0], Cast.asInt(scope, os[1]),
						Cast.asBool(scope, os[2])),
				F);

		// Arguments are converted in the order of the Java signature, float then int. A max with
		// the int first is a separate overload registered further down.
		_operator(S("max"), Stats.class.getMethod("opMax", D, I), null, AI, D, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMax(Cast.asFloat(scope, first),
						Cast.asInt(scope, second)),
				F);

		// predict expects a GamaRegression produced by glm or build as its first argument, and the
		// list of feature values as its second.
		_operator(S("predict"), Stats.class.getMethod("opPredict", SC, GamaRegression.class, LI), null, AI, D, F, 2,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opPredict(scope, (GamaRegression) first,
						(IList<Double>) second),
				F);

		_operator(S("harmonic_mean"), Stats.class.getMethod("opHarmonicMean", SC, IC), null, I(1, 2), D, T, -13, -13,
				-13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opHarmonicMean(scope, (IContainer<?, Double>) first), F);

		// This entry and the other distribution functions follow one pattern: each scalar is
		// converted to the float or int type declared by the Java method, and the result type is
		// D.
		_operator(S("student_t_inverse"), Stats.class.getMethod("opStudentTInverse", SC, D, I), null, AI, D, T,
				2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opStudentTInverse(scope,
						Cast.asFloat(scope, first), Cast.asInt(scope, second)),
				F);

		// The name variance has three overloads: a container, one float, and an int with two
		// floats. Each is registered separately with its own getMethod signature.
		_operator(S("variance"), Stats.class.getMethod("opVariance", SC, IC), null, I(1, 2), D, T, -13, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opVariance(scope, (IContainer<?, Double>) first), F);

		_operator(S("chi_square_complemented"), Stats.class.getMethod("opChiSquareComplemented", SC, D, D), null, AI,
				D,
				T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opChiSquareComplemented(scope,
						Cast.asFloat(scope, first), Cast.asFloat(scope, second)),
				F);

		// opMin(I, D) and opMin(D, I) are registered separately, because getMethod matches the
		// exact order of parameter types.
		_operator(S("min"), Stats.class.getMethod("opMin", I, D), null, AI, D, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMin(Cast.asInt(scope, first),
						Cast.asFloat(scope, second)),
				F);

		_operator(S("min"), Stats.class.getMethod("opMin", D, D), null, AI, D, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMin(Cast.asFloat(scope, first),
						Cast.asFloat(scope, second)),
				F);

		// The F statistic is converted to a float and both degrees of freedom to int. For example,
		// the values 3.2, 2 and 27 reach opPvalueForFstat as a float and two ints.
		_operator(S("pValue_for_fStat"), Stats.class.getMethod("opPvalueForFstat", SC, D, I, I), null, AI,
				D, T,
				2, -13, -13, -13,
				(scope, os) -> Stats.opPvalueForFstat(scope, Cast.asFloat(scope, os[0]), Cast.asInt(scope, os[1]),
						Cast.asInt(scope, os[2])),
				F);

		// Two name strings are given for the same opNormalArea call, as for normal_density and
		// dnorm below.
		_operator(S("normal_area", "pnorm"), Stats.class.getMethod("opNormalArea", SC, D, D, D),
				null, AI, D, T, 2, -13,
				-13, -13,
				(scope, os) -> Stats.opNormalArea(scope, Cast.asFloat(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		_operator(S("min"), Stats.class.getMethod("opMin", D, I), null, AI, D, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMin(Cast.asFloat(scope, first),
						Cast.asInt(scope, second)),
				F);

		// t_test passes its two lists without converting them. Whether the lists may differ in
		// length is decided inside opTTest.
		_operator(S("t_test"), Stats.class.getMethod("opTTest", SC, LI, LI), null, AI, D, F, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opTTest(scope, (IList<Double>) first,
						(IList<Double>) second),
				F);

		// residuals as an operator calls Stats.residuals, which is a separate path from the
		// residuals field registered on GamaRegression.
		_operator(S("residuals"), Stats.class.getMethod("residuals", SC, GamaRegression.class), null, AI,
				LI, F,
				5, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.residuals(scope, (GamaRegression) first), F);

		_operator(S("correlation"), Stats.class.getMethod("opCorrelation", SC, IC, IC), null, I(1, 2), D, T, 2,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opCorrelation(scope, (IContainer<?, ?>) first,
						(IContainer<?, ?>) second),
				F);

		// The third value, converted to int, is the only scalar argument here. The two lists are
		// passed without conversion.
		_operator(S("hsic_p_value"), Stats.class.getMethod("opHSICPValue", SC, LI, LI, I), null, AI, D, F, 2,
				-13, -13, -13,
				(scope, os) -> Stats.opHSICPValue(scope, (IList<Double>) os[0], (IList<Double>) os[1],
						Cast.asInt(scope, os[2])),
				F);

		// variance_of returns D, while the other operators with a String, a container and an
		// expression return O. It passes T as its final argument like those others.
		_operator(S("variance_of"), Stats.class.getMethod("opVarianceOf", SC, S, IC, IE), null, AI, D, F,
				-13, -13, -13, -13,
				(scope, os) -> Stats.opVarianceOf(scope, (String) os[0], (IContainer) os[1], (IExpression) os[2]), T);

		_operator(S("normal_density", "dnorm"), Stats.class.getMethod("opNormalDensity", SC, D, D, D),
				null, AI, D, T, 2, -13,
				-13, -13,
				(scope, os) -> Stats.opNormalDensity(scope, Cast.asFloat(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		// min_of, max_of and product_of share the same numbers and the same result type O. They
		// differ only in the Stats method they call.
		_operator(S("min_of"), Stats.class.getMethod("opMinOf", SC, S, IC, IE), null, AI, O, F, -197, -13, -13, -13,
				(scope, os) -> Stats.opMinOf(scope, (String) os[0], (IContainer) os[1], (IExpression) os[2]), T);

		_operator(S("split"), Stats.class.getMethod("opSplit", SC, LI), null, I(1, 2), LI, T, -13, 5,
				-13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opSplit(scope, (IList) first), F);

		// dtw has a two-list form here and a form with an int third argument near the end of this
		// method.
		_operator(S("dtw"), Stats.class.getMethod("opDynamicTimeWarping", SC, LI, LI), null, AI, D, F,
				-13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opDynamicTimeWarping(scope,
						(IList<Double>) first, (IList<Double>) second),
				F);

		_operator(S("max"), Stats.class.getMethod("opMax", D, D), null, AI, D, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMax(Cast.asFloat(scope, first),
						Cast.asFloat(scope, second)),
				F);

		_operator(S("max"), Stats.class.getMethod("opMax", I, D), null, AI, D, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMax(Cast.asInt(scope, first),
						Cast.asFloat(scope, second)),
				F);

		// opRms takes an int and then a float. The Binary lambda converts each to match that
		// order.
		_operator(S("rms"), Stats.class.getMethod("opRms", SC, I, D), null, AI, D, T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opRms(scope, Cast.asInt(scope, first),
						Cast.asFloat(scope, second)),
				F);

		_operator(S("product_of"), Stats.class.getMethod("opProductOf", SC, S, IC, IE), null, AI, O, F, -197,
				-13, -13, -13,
				(scope, os) -> Stats.opProductOf(scope, (String) os[0], (IContainer) os[1], (IExpression) os[2]), T);

		// mul and product are both given to S for opProduct. The container's elements are cast as
		// Object, so any element type reaches opProduct.
		_operator(S("mul", "product"), Stats.class.getMethod("opProduct", SC, IC), null, I(1, 2, 7), O, T, -299,
				-13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opProduct(scope, (IContainer<?, Object>) first), F);

		_operator(S("beta"), Stats.class.getMethod("opBeta", SC, D, D), null, AI, D, T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opBeta(scope, Cast.asFloat(scope, first),
						Cast.asFloat(scope, second)),
				F);

		// gamma_distribution_complemented calls opGammaComplemented, while gamma_distribution
		// further down calls a three-float overload of opGamma. The one-float opGamma is a
		// separate entry named gamma.
		_operator(S("gamma_distribution_complemented"), Stats.class.getMethod("opGammaComplemented", SC, D, D, D),
				null, AI, D, T, 2, -13, -13, -13,
				(scope, os) -> Stats.opGammaComplemented(scope, Cast.asFloat(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		// This two-argument form of split_in has no boolean. getMethod needs a matching overload
		// of opSplitIn with only a list and an int.
		_operator(S("split_in"), Stats.class.getMethod("opSplitIn", SC, LI, i), null, I(1, 2), LI, T, -13, 5,
				-13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opSplitIn(scope, (IList) first,
						Cast.asInt(scope, second)),
				F);

		_operator(S("rolling_se"), Stats.class.getMethod("rollingSE", SC, LI), null, AI, LI, T, 5, 2, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.rollingSE(scope, (IList<Double>) first), F);

		// The empty line inside this call has no effect. The Unary lambda is still the operator's
		// getter.
		_operator(S("geometric_mean"), Stats.class.getMethod("opGeometricMean", SC, IC), null, I(1, 2), D, T, -13,
				-13, -13, -13,

				(IGamaGetter.Unary) (scope, first) -> Stats.opGeometricMean(scope, (IContainer<?, Double>) first), F);

		_operator(S("mean_deviation"), Stats.class.getMethod("opMeanDeviation", SC, IC), null, I(1, 2), D, T, -13,
				-13, -13, -13,

				(IGamaGetter.Unary) (scope, first) -> Stats.opMeanDeviation(scope, (IContainer<?, Double>) first), F);

		// This form of split_using takes raw IList casts and a Cast.asBool flag. The two-list form
		// above casts with generic types instead.
		_operator(S("split_using"), Stats.class.getMethod("opSplitUsing", SC, LI, LI, b), null, I(1, 2, 7), LI,
				T, -13, 5, -13, -13,
				(scope, os) -> Stats.opSplitUsing(scope, (IList) os[0], (IList) os[1], Cast.asBool(scope, os[2])), F);

		// rSquare as an operator and RSquare as a field both read a regression's R squared,
		// through Stats.rSquare and getRSquare.
		_operator(S("rSquare"), Stats.class.getMethod("rSquare", SC, GamaRegression.class), null, AI,
				D, F, 2,
				-13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.rSquare(scope, (GamaRegression) first), F);

		_operator(S("covariance"), Stats.class.getMethod("opCovariance", SC, IC, IC), null, I(1, 2), D, T, 2,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opCovariance(scope, (IContainer<?, ?>) first,
						(IContainer<?, ?>) second),
				F);

		_operator(S("student_area"), Stats.class.getMethod("opStudentArea", SC, D, I), null, AI, D, T, 2,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opStudentArea(scope, Cast.asFloat(scope, first),
						Cast.asInt(scope, second)),
				F);

		// This max takes a whole container and is marked with I(1, 2, 7) and -299, like the
		// matching min, median and product entries.
		_operator(S("max"), Stats.class.getMethod("opMax", SC, IC), null, I(1, 2, 7), O, T, -299, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opMax(scope, (IContainer<?, Integer>) first), F);

		_operator(S("incomplete_beta"), Stats.class.getMethod("opIncompleteBeta", SC, D, D, D), null, AI, D, T,
				2, -13, -13, -13,
				(scope, os) -> Stats.opIncompleteBeta(scope, Cast.asFloat(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		// The one-float variance overload differs from the container form above only in its
		// getMethod signature and in converting its argument with Cast.asFloat.
		_operator(S("variance"), Stats.class.getMethod("opVariance", SC, D), null, AI, D, T, 2, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opVariance(scope, Cast.asFloat(scope, first)), F);

		// kurtosis has a two-float overload here and a one-list overload registered later. They
		// are told apart by argument count.
		_operator(S("kurtosis"), Stats.class.getMethod("opKurtosis", SC, D, D), null, I(1, 2), D, T, 2, -13,
				-13, -13,

				(IGamaGetter.Binary) (scope, first, second) -> Stats.opKurtosis(scope, Cast.asFloat(scope, first),
						Cast.asFloat(scope, second)),
				F);

		// kmeans with three arguments converts both trailing values to int. The two-argument
		// overload further down drops the last one.
		_operator(S("kmeans"), Stats.class.getMethod("opKMeans", SC, LI, I, I), null, AI, LI, F, 5, -13, -13, -13,
				(scope, os) -> Stats.opKMeans(scope, (IList) os[0], Cast.asInt(scope, os[1]),
						Cast.asInt(scope, os[2])),
				F);

		_operator(S("binomial_sum", "pbinom"), Stats.class.getMethod("opBinomialSum", SC, I, I, D), null, AI, D, T,
				2, -13, -13, -13,
				(scope, os) -> Stats.opBinomialSum(scope, Cast.asInt(scope, os[0]), Cast.asInt(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		// gamma_distribution and pgamma map to the three-float opGamma, which is a different Java
		// overload from the one-float opGamma registered as gamma.
		_operator(S("gamma_distribution", "pgamma"), Stats.class.getMethod("opGamma", SC, D, D, D), null, AI, D, T,
				2, -13, -13, -13,
				(scope, os) -> Stats.opGamma(scope, Cast.asFloat(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		_operator(S("kmeans"), Stats.class.getMethod("opKMeans", SC, LI, I), null, AI, LI, F, 5, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opKMeans(scope, (IList) first,
						Cast.asInt(scope, second)),
				F);

		_operator(S("pValue_for_tStat"), Stats.class.getMethod("opPvalueForTstat", SC, D, I), null, AI, D, T, 2,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opPvalueForTstat(scope,
						Cast.asFloat(scope, first), Cast.asInt(scope, second)),
				F);

		_operator(S("incomplete_gamma"), Stats.class.getMethod("opIncompleteGamma", SC, D, D), null, AI, D, T, 2,
				-13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opIncompleteGamma(scope,
						Cast.asFloat(scope, first), Cast.asFloat(scope, second)),
				F);

		// anova takes one list and returns a GamaAnova, whose p_value, f_stat, df_num and df_den
		// fields were registered in initializeVars.
		_operator(S("anova"), Stats.class.getMethod("anova", SC, LI), null, AI, GamaAnova.class, F, 34, -13, -13,
				-13,
				(IGamaGetter.Unary) (scope, first) -> Stats.anova(scope, (IList<Double>) first), F);

		_operator(S("hsic"), Stats.class.getMethod("opHSIC", SC, LI, LI), null, AI, D, F, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opHSIC(scope, (IList<Double>) first,
						(IList<Double>) second),
				F);

		_operator(S("variance"), Stats.class.getMethod("opVariance", SC, I, D, D), null, AI, D, T, 2, -13, -13, -13,
				(scope, os) -> Stats.opVariance(scope, Cast.asInt(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		// This int-int max pairs with the int-int min above, and both give the result type I. All
		// other scalar min and max overloads give D.
		_operator(S("max"), Stats.class.getMethod("opMax", I, I), null, AI, I, T, -13, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opMax(Cast.asInt(scope, first),
						Cast.asInt(scope, second)),
				F);

		_operator(S("quantile"), Stats.class.getMethod("opQuantile", SC, IC, D), null, I(1, 2), D, T, 2, -13,
				-13, -13,

				(IGamaGetter.Binary) (scope, first, second) -> Stats.opQuantile(scope, (IContainer<?, Double>) first,
						Cast.asFloat(scope, second)),
				F);

		// skewness and skew are both given to S, and the entry takes a list instead of a general
		// container.
		_operator(S("skewness", "skew"), Stats.class.getMethod("opSkewness", SC, LI), null, AI, D, F, -13, -13,
				-13, -13,

				(IGamaGetter.Unary) (scope, first) -> Stats.opSkewness(scope, (IList<Double>) first), F);

		// The third argument of dtw is converted with Cast.asInt. The two lists are passed as raw
		// IList.
		_operator(S("dtw"), Stats.class.getMethod("opDynamicTimeWarping", SC, LI, LI, i), null, AI, D, F,
				-13, -13, -13, -13,
				(scope, os) -> Stats.opDynamicTimeWarping(scope, (IList) os[0], (IList) os[1],
						Cast.asInt(scope, os[2])),
				F);

		// quantile_inverse and percentile map to one call, as a separate operator from quantile
		// above.
		_operator(S("quantile_inverse", "percentile"), Stats.class.getMethod("opQuantileInverse", SC, IC, D),
				null, I(1, 2), D, T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opQuantileInverse(scope,
						(IContainer<?, Double>) first, Cast.asFloat(scope, second)),
				F);

		_operator(S("normal_inverse"), Stats.class.getMethod("opNormalInverse", SC, D, D, D),
				null, AI, D, T, 2, -13, -13, -13,
				(scope, os) -> Stats.opNormalInverse(scope, Cast.asFloat(scope, os[0]), Cast.asFloat(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		_operator(S("spearman_correlation"), Stats.class.getMethod("opSpearmanCorrelation", SC, IC, IC), null,
				I(1, 2), D, T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opSpearmanCorrelation(scope,
						(IContainer<?, ?>) first, (IContainer<?, ?>) second),
				F);

		// multi_anova passes three raw lists to multiAnova and returns a GamaAnova, so its fields,
		// including p_values and f_stats, are read on the result.
		_operator(S("multi_anova"), Stats.class.getMethod("multiAnova", SC, LI, LI, LI), null,
				AI, GamaAnova.class, F, 34, -13, -13, -13,
				(scope, os) -> Stats.multiAnova(scope, (IList) os[0], (IList) os[1], (IList) os[2]), F);

		_operator(S("kurtosis"), Stats.class.getMethod("opKurtosis", SC, LI), null, I(1, 2), D, T, -13, -13,
				-13, -13,

				(IGamaGetter.Unary) (scope, first) -> Stats.opKurtosis(scope, (IList<Double>) first), F);

		_operator(S("durbin_watson"), Stats.class.getMethod("opDurbinWatson", SC, IC), null, I(1, 2), D, T, 2,
				-13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opDurbinWatson(scope, (IContainer<?, ?>) first), F);

		_operator(S("standard_deviation"), Stats.class.getMethod("opStandardDeviation", SC, IC), null, I(1, 2), D,
				T, -13, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opStandardDeviation(scope, (IContainer<?, ?>) first), F);

		// chi_square and pchisq go to the same opChiSquare call. The complemented form registered
		// earlier calls a different method.
		_operator(S("chi_square", "pchisq"), Stats.class.getMethod("opChiSquare", SC, D, D), null,
				AI, D, T, 2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opChiSquare(scope, Cast.asFloat(scope, first),
						Cast.asFloat(scope, second)),
				F);

		// The lag is converted with Cast.asInt, and the container is passed without conversion.
		_operator(S("auto_correlation"), Stats.class.getMethod("opAutoCorrelation", SC, IC, I), null, I(1, 2),
				D, T,
				2, -13, -13, -13,
				(IGamaGetter.Binary) (scope, first, second) -> Stats.opAutoCorrelation(scope,
						(IContainer<?, ?>) first, Cast.asInt(scope, second)),
				F);

		// build and glm both take a matrix and return GamaRegression, through different Stats
		// methods, opRegression and opGlm.
		_operator(S("build"), Stats.class.getMethod("opRegression", SC, IM), null, AI,
				GamaRegression.class, F, 21, -13, -13, -13,
				(IGamaGetter.Unary) (scope, first) -> Stats.opRegression(scope, (IMatrix<Double>) first), F);

		_operator(S("max_of"), Stats.class.getMethod("opMaxOf", SC, S, IC, IE), null, AI, O, F, -197, -13, -13, -13,
				(scope, os) -> Stats.opMaxOf(scope, (String) os[0], (IContainer) os[1], (IExpression) os[2]), T);

		_operator(S("min"), Stats.class.getMethod("opMin", SC, IC), null, I(1, 2, 7), O, T, -299, -13,
				-13, -13,

				(IGamaGetter.Unary) (scope, first) -> Stats.opMin(scope, (IContainer<?, Integer>) first), F);

		// opMoment takes a container, an int and a float. The lambda reads them from os[0] to
		// os[2] in that order.
		_operator(S("moment"), Stats.class.getMethod("opMoment", SC, IC, I, D), null, I(1, 2), D, T, 2, -13,
				-13, -13,

				(scope, os) -> Stats.opMoment(scope, (IContainer<?, ?>) os[0], Cast.asInt(scope, os[1]),
						Cast.asFloat(scope, os[2])),
				F);

		// METHODS FROM ANALYSIS AND SAMPLING CLASSES
		_operator(S("stochanalysis"), Stochanalysis.class.getMethod("stochanalysis", SC, i, d, O, i), null, AI, S, T,
				4, -13, -13, -13,
				(scope, os) -> Stochanalysis.stochanalysis(scope, Cast.asInt(scope, os[0]), Cast.asFloat(scope, os[1]),
						os[2], Cast.asInt(scope, os[3])),
				F);

		// Morris and Stochanalysis receive their first object argument, os[0] or os[2], without
		// any cast. How that value is read is left to the called method.
		_operator(S("morris_analysis"), Morris.class.getMethod("morrisAnalysis", SC, O, i, i), null, AI, S, T, 4,
				-13, -13, -13,
				(scope, os) -> Morris.morrisAnalysis(scope, os[0], Cast.asInt(scope, os[1]), Cast.asInt(scope, os[2])),
				F);

		// The analysis entries are the last registrations in the pass, so a getMethod failure here
		// still leaves every earlier operator registered.
		_operator(S("sobol_analysis"), Sobol.class.getMethod("sobolAnalysis", SC, O, S, i), null, AI, S, T, 4,
				-13, -13, -13,
				(scope, os) -> Sobol.sobolAnalysis(scope, os[0], (String) os[1], Cast.asInt(scope, os[2])), F);

	}

}
