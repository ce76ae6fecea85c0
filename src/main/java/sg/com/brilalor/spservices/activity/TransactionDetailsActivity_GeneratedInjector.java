package sg.com.brilalor.spservices.activity;

/**
 * TransactionDetailsActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface TransactionDetailsActivity_GeneratedInjector {
  void injectTransactionDetailsActivity(TransactionDetailsActivity transactionDetailsActivity);
}
