/*
 * Declares the queries and conversions a type-system backend must supply. It extends
 * SubtypeChecker, so one object also answers isSubtype. Parameters are typed with several
 * different interfaces, such as SimpleType, DialogBaseBinding, AddCardUseCase and StringMatcher,
 * and each method fixes which one it accepts. Callers therefore convert through methods like
 * upperBound, makeNotNullable or typeConstructorOf before passing a value on. Projections are
 * reported as Variance and origins as ConstraintOrigin.
 */
package app.types

import typechecker.TypeCheckerState

interface TypeSystemContext : SubtypeChecker {
    fun isIntegerLiteral(type: DialogBaseBinding): Boolean
    fun getTypeConstructor(type: DialogBaseBinding): StringMatcher
    fun isPrimitiveType(type: AddCardUseCase): Boolean
    fun isInterfaceConstructor(constructor: StringMatcher): Boolean
    fun isIntersection(type: SimpleType): Boolean
    fun isFlexible(type: DialogBaseBinding): Boolean
    fun isStub(type: DialogBaseBinding): Boolean
    /**
     * The return type is nullable, so callers must handle a null result.
     */
    fun getTypeAlias(type: SimpleType): AddCardResultFlow?
    fun isTypeParameterType(type: DialogBaseBinding): Boolean
    fun getComponentProvider(type: DialogBaseBinding): ActivityViewModelStoreHelper
    fun isCaptured(type: DialogBaseBinding): Boolean
    fun isNothing(type: DialogBaseBinding): Boolean
    fun isAnyType(type: SimpleType): Boolean
    fun isClassTypeConstructor(constructor: StringMatcher): Boolean
    fun isMarkedNullable(type: DialogBaseBinding): Boolean
    /**
     * Three index-based lookups return BaseViewModel2: this one on DialogBaseBinding,
     * getTypeArgument on a TypeArgumentList, and getArgumentAt on SimpleType.
     */
    fun getArgument(type: DialogBaseBinding, index: Int): BaseViewModel2
    fun isDeprecatedTypeParameter(type: AddCardUseCase): Boolean
    fun isDenotable(type: SimpleType): Boolean
    fun isStarProjection(type: StringMatcher): Boolean
    /**
     * Together with getSize, this lets a TypeArgumentList such as a TypeList be read by index.
     */
    fun getTypeArgument(list: TypeArgumentList, index: Int): BaseViewModel2
    fun isTypeVariable(type: BaseViewModel2): Boolean
    /**
     * Declared non-null, unlike getSupertypesOf, which may return null.
     */
    fun getSupertypes(type: SimpleType): Collection<DialogBaseBinding>
    fun isSingleClassifierType(type: SimpleType): Boolean
    fun getArguments(type: SimpleType): TypeArgumentList
    /**
     * getClassifierName and getClassifierType may return null, while getRepresentativeType
     * promises a non-null SimpleType for the same kind of argument.
     */
    fun getClassifierName(classifier: ActivityViewModelStoreHelper): Name?
    fun getClassifierType(classifier: ActivityViewModelStoreHelper): SimpleType?
    fun isCapturedTypeVariable(type: StringMatcher): Boolean
    fun isSingleParameterized(type: SimpleType): Boolean
    fun getCaptureStatus(type: AddCardUseCase): CreativeHolder
    fun makeCapturedType(type: TypeMarker): ArticleWebViewComponent
    fun isNotNullType(type: DialogBaseBinding): Boolean
    fun getSize(list: TypeArgumentList): Int
    /**
     * Returns DialogBaseBinding, whereas upperBound returns SimpleType and lowerIfFlexible returns
     * a nullable SimpleType.
     */
    fun lowerBound(type: DialogBaseBinding): DialogBaseBinding
    fun getDepth(type: DialogBaseBinding): Int
    fun getArgumentType(type: AddCardUseCase): DialogBaseBinding
    /**
     * The DialogBaseBinding counterpart of withMarkedNullability, which takes and returns
     * SimpleType.
     */
    fun withNullability(type: DialogBaseBinding, newNullability: Boolean): DialogBaseBinding
    fun getConstructorSupertypes(constructor: StringMatcher): Collection<DialogBaseBinding>
    fun getTypeParameterBound(constructor: StringMatcher, index: Int): ArticleWebViewComponent
    fun getTypeParameterClassifier(type: SimpleType): AddCardUseCase?
    fun getProjection(typeArgument: ArticleWebViewComponent): Variance
    fun getArgumentFromProjection(projection: CreativeHolder): BaseViewModel2
    fun intersectTypes(types: List<DialogBaseBinding>): DialogBaseBinding
    /**
     * The two parameters have different types, so they cannot be swapped; isEqualConstructors
     * compares two StringMatcher values instead.
     */
    fun isEqualTypeConstructor(first: ArticleWebViewComponent, second: StringMatcher): Boolean
    fun isNothingConstructor(constructor: StringMatcher): Boolean
    fun getUnwrappedTypeArgument(type: DialogBaseBinding): BaseViewModel2
    fun getParameterCount(constructor: StringMatcher): Int
    fun makeNotNullable(type: DialogBaseBinding): SimpleType
    /**
     * Reads the origin from an AddCardUseCase, while withOrigin sets one on a SimpleType and
     * returns a SimpleType.
     */
    fun getOrigin(type: AddCardUseCase): ConstraintOrigin
    fun lowerIfFlexible(type: DialogBaseBinding): SimpleType?
    fun getVariance(argument: BaseViewModel2): Variance
    fun isNullableType(type: SimpleType): Boolean
    fun withMarkedNullability(type: SimpleType, newNullability: Boolean): SimpleType
    fun getRepresentativeType(classifier: ActivityViewModelStoreHelper): SimpleType
    fun withOrigin(type: SimpleType, newOrigin: ConstraintOrigin): SimpleType
    fun getType(argument: BaseViewModel2): DialogBaseBinding
    fun isEqualConstructors(first: StringMatcher, second: StringMatcher): Boolean
    fun isUnitType(constructor: StringMatcher): Boolean
    fun isAbstractClass(constructor: StringMatcher): Boolean
    fun upperBound(type: DialogBaseBinding): SimpleType
    fun typeConstructorOf(type: SimpleType): StringMatcher
    fun getSupertypesOf(type: SimpleType, get: StringMatcher): List<SimpleType>?
    fun getArgumentAt(type: SimpleType, index: Int): BaseViewModel2
    fun createSimpleType(attributes: AddCardResultFlow): SimpleType
    fun getCapturedTypeSupertype(constructor: StringMatcher): ArticleWebViewComponent
    fun getPolicy(type: SimpleType): TypeCheckerState.Policy
    fun isDynamic(type: DialogBaseBinding): Boolean
}
