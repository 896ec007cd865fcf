package core.app.data;

import com.idnivm.base.BaseModel;

/**
 * The data source that view models are given; its requests go through ApiClient.
 */
public class ApiRepository extends BaseModel {
}
