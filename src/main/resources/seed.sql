-- Least data for a first log-in (runs after schema.sql on an empty database).
-- Log in as admin / admin123: the log-in upper-cases the code, so the operator code is stored as
-- ADMIN; the password is stored as its one-way digest U.e("admin123").
-- The admin holds station 1 (type 1) of the root organisation, and that station type has every
-- menu function below, so the menu (function type 'H') comes out for the admin.

-- Domain, district, organisation role type
INSERT INTO SYS_DOMAIN (DOMAIN_ID, DOMAIN_NAME, DOMAIN_CODE, STATE) VALUES (1, 'Default domain', 'DEFAULT', 1);

INSERT INTO BS_DISTRICT (DISTRICT_ID, DISTRICT_NAME, PARENT_DISTRICT_ID, REGION_ID, DISTRICT_TYPE_ID, STATE)
VALUES (1, 'Province', -1, '0', 1, 1);

INSERT INTO SYS_ORG_ROLE_TYPE (ORG_ROLE_TYPE_ID, ORG_ROLE_TYPE_NAME, CODE, PARENT_TYPE_ID, SORT_ID, DOMAIN_ID, STATE)
VALUES (1, 'Head office', 'HQ', -1, 1, 1, 1);

-- Root organisation (PARENT_ORGANIZE_ID -1) and its extension row
INSERT INTO SYS_ORGANIZE (ORGANIZE_ID, PARENT_ORGANIZE_ID, ORGANIZE_NAME, CODE, ORG_ROLE_TYPE_ID, DISTRICT_ID,
  COUNTY_ID, SHORT_NAME, DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE)
VALUES (1, -1, 'Head office', 'HQ', 1, '1', -1, 'HQ', 1, 1, DATE '2000-01-01', DATE '2099-12-31');

INSERT INTO SYS_ORGANIZE_EXT (ORGANIZE_ID, ORG_LEV_ID, ORG_TYPE, INTERNET_FLAG, STATE) VALUES (1, 1, 1, 0, 1);

-- Staff 1 with its base organisation (also organisation administrator), operator and extension
INSERT INTO SYS_STAFF (STAFF_ID, STAFF_NAME, DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE)
VALUES (1, 'ADMIN', 1, 1, DATE '2000-01-01', DATE '2099-12-31');

INSERT INTO SYS_STAFF_ORG_RELAT (STAFF_ORG_RELAT_ID, STAFF_ID, ORGANIZE_ID, IS_BASE_ORG, IS_ADMIN_STAFF, DOMAIN_ID, STATE)
VALUES (1, 1, 1, 'Y', 'Y', 1, 1);

INSERT INTO SYS_OPERATOR (OPERATOR_ID, STAFF_ID, CODE, NAME, PASSWORD, RECENT_PASSWORD, RECENT_PASS_TIMES,
  PASSWORD_VALID_DATE, PASSWD_VALID_DAYS, CHG_PASSWD_ALARM_DAYS, MIN_PASSWD_LENGTH, ALLOW_CHANGE_PASSWORD,
  MULTI_LOGIN_FLAG, IS_LOGIN, IS_SUPER_USER, LOCK_FLAG, TRY_TIMES, ACCT_EFFECT_DATE, ACCT_EXPIRE_DATE,
  DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE)
VALUES (1, 1, 'ADMIN', 'ADMIN',
  '240be518fabd2724ddb6f04eeb1da5967448d7e831c08c8fa822809f74c720a9',
  '240be518fabd2724ddb6f04eeb1da5967448d7e831c08c8fa822809f74c720a9', 3,
  CURRENT_TIMESTAMP, -1, -1, 6, 'Y',
  'Y', 'N', 'Y', 'N', 5, DATE '2000-01-01', DATE '2099-12-31',
  1, 1, DATE '2000-01-01', DATE '2099-12-31');

INSERT INTO SYS_OPERATOR_EXT (OPERATOR_ID, ALERT_CHANGE_PASSWORD, MANAGELVL, OPTRLVL, OPTRBIZLVL, STATE)
VALUES (1, 0, '1', '1', '1', 1);

-- Menu: root 1, two folders, six items (function type 'H', codes SECFRAME_...); every seeded id stays below 1000,
-- where the sequences start.
INSERT INTO SYS_FUNCTION (FUNC_ID, PARENT_ID, FUNC_CODE, NAME, FUNC_LEVEL, FUN_SEQ, VIEWNAME, FUNC_TYPE, DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE) VALUES
  (1,    -1, 'SECFRAME_ROOT',      'Security',            0, 0, NULL, 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (11,    1, 'SECFRAME_ORGMODEL',  'Organisation model',  1, 1, NULL, 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (12,    1, 'SECFRAME_SYSMGR',    'Security management', 1, 2, NULL, 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (111,  11, 'SECFRAME_ORGANIZE',  'Organisations',       2, 1, '/tree?model=com.ai.secframe.hn.web.orgmodel.SysOrgTreeModel&org_id=-1', 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (112,  11, 'SECFRAME_STAFF',     'Staff',               2, 2, '/tree?model=com.ai.secframe.hn.web.orgmodel.OrgStaffTreeModel&org_id=1', 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (121,  12, 'SECFRAME_FUNCTION',  'Functions',           2, 1, '/tree?model=com.ai.secframe.web.sysmgr.SysFunctionDataModel&loadAll=loadAll', 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (122,  12, 'SECFRAME_STATION',   'Stations',            2, 2, '/tree?model=com.ai.secframe.web.sysmgr.SysStationTypeModel', 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (123,  12, 'SECFRAME_AUTHORISE', 'Authorisation',       2, 3, '/tree?model=com.ai.secframe.web.sysmgr.StationTreeModel&org_id=1', 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31'),
  (124,  12, 'SECFRAME_PRIVILEGE', 'Data permissions',    2, 4, '/tree?model=com.ai.secframe.web.sysmgr.DBTreeModelSysDir', 'H', 1, 1, DATE '2000-01-01', DATE '2099-12-31');

-- Station type 1 (kind 1) for organisations of role type 1, with every function above
INSERT INTO SYS_STATION_TYPE_KIND (KIND_ID, KIND_NAME, PARENT_KIND_ID, SORT_ID, DOMAIN_ID, STATE)
VALUES (1, 'Administration', -1, 1, 1, 1);

INSERT INTO SYS_STATION_TYPE (STATION_TYPE_ID, CODE, NAME, KIND_ID, SORT_ID, DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE)
VALUES (1, 'SECFRAME_ADMIN', 'Security administrator', 1, 1, 1, 1, DATE '2000-01-01', DATE '2099-12-31');

INSERT INTO SYS_STATIONTYPE_ORGROLE (STATIONTYPE_PARTYROLE_RELAT_ID, STATION_TYPE_ID, ORG_ROLE_TYPE_ID, DOMAIN_ID, STATE)
VALUES (1, 1, 1, 1, 1);

INSERT INTO SYS_STATIONTYPE_FUNC (STATIONTYPE_FUNC_RELAT_ID, STATION_TYPE_ID, FUNC_ID, DOMAIN_ID, STATE)
SELECT FUNC_ID, 1, FUNC_ID, 1, 1 FROM SYS_FUNCTION;

-- Station 1 of the root organisation, granted to the admin
INSERT INTO SYS_STATION (STATION_ID, CODE, NAME, ORGANIZE_ID, STATION_TYPE_ID, DOMAIN_ID, STATE, VALID_DATE, EXPIRE_DATE)
VALUES (1, 'HQ_ADMIN', 'Security administrator', 1, 1, 1, 1, DATE '2000-01-01', DATE '2099-12-31');

INSERT INTO SYS_AUTHOR (AUTHOR_ID, STAFF_ID, STATION_ID, AUTHOR_TYPE, IS_AUTHOR, IS_REAL_OPERATION,
  AUTHOR_VALID_DATE, AUTHOR_EXPIRE_DATE, DOMAIN_ID, STATE)
VALUES (1, 1, 1, 'A', 'Y', 'Y', DATE '2000-01-01', DATE '2099-12-31', 1, 1);
